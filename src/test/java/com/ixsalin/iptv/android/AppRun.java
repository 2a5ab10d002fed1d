/*
 * Robolectric does not follow startActivity, so each screen after the splash is built from the
 * intent the previous one started and then run through setup. Between steps waitFor idles the main
 * looper until a condition holds or time runs out. show prints and draws the screen it reaches,
 * and an early return ends the walk when a step never arrives.
 */
package com.ixsalin.iptv.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.PlaylistLoginActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.fragments.logins.LoginPortal1StreamFragment;
import com.squareup.picasso.PicassoProvider;

import android.database.sqlite.SQLiteDatabase;

import com.ixsalin.iptv.android.database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher against the stub server (README) and shows each screen it
 * reaches: its visible texts on stdout and a PNG in target/screens. With -Dapp.user and
 * -Dapp.password it adds a playlist (-Dapp.playlist, else "My playlist") and opens it. With
 * -Dapp.sql=FILE it runs the statements of FILE on the app's database before the dashboard opens; with
 * -Dapp.layout=N it picks the dashboard layout N (1 to 6) in the layout dialog; with -Dapp.open=ID it
 * clicks the dashboard's view of that id and shows the screen that opens.
 * Not part of the test suite: mvn test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    /**
     * Numbers the screens in the output and in the PNG names, so the files sort in visiting order.
     */
    private int screens;

    @Test
    public void run() throws Exception {
        // the content provider that the manifest declares for Picasso, which Robolectric does not start
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brstore.purple16.com.squareup.picasso");
        // setup takes the activity through create, start and resume.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        // If the splash starts nothing within the wait, its final state is shown and the run stops
        // there.
        if (!waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null)) {
            show("splash", splash);
            return;
        }
        // Built from the intent the splash started; getNextStartedActivity consumes it.
        PlaylistLoginActivity playlists = Robolectric.buildActivity(PlaylistLoginActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        View list = playlists.findViewById(R.id.ll_playlists);
        // Either the saved playlist list shows or the login fragment is placed in the container.
        waitFor(() -> list.isShown() || playlists.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        show(list.isShown() ? "playlists" : "login", playlists);
        String user = System.getProperty("app.user");
        if (user == null) {
            return;
        }
        // When playlists already exist, adding one opens the login fragment.
        if (list.isShown()) {
            playlists.findViewById(R.id.btn_add_playlist).performClick();
            waitFor(() -> playlists.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        }
        LoginPortal1StreamFragment login = (LoginPortal1StreamFragment)
                playlists.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only the scheme and authority of config_url are kept as the server address; any path is
        // dropped.
        URI config = URI.create(playlists.getString(R.string.config_url));
        login.nameInput.setText(System.getProperty("app.playlist", "My playlist"));
        login.usernameInput.setText(user);
        login.passwordInput.setText(System.getProperty("app.password", ""));
        login.urlInput.setText(config.getScheme() + "://" + config.getAuthority());
        show("login, filled in", playlists);
        login.loginButton.performClick();
        // Stops on success, when the list shows, or on failure, when a toast appears while the
        // login button is still visible; the toast text prints as null if none appeared.
        waitFor(() -> list.isShown() || ShadowToast.getLatestToast() != null && login.loginButton.isShown());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // Waits again, since a toast can appear before the list does.
        waitFor(list::isShown);
        show(list.isShown() ? "playlists" : "login", playlists);
        if (!list.isShown()) {
            return;
        }
        String sql = System.getProperty("app.sql");
        if (sql != null) {
            SQLiteDatabase db = DatabaseHelper.getInstance(playlists).getWritableDatabase();
            // Splits on a semicolon followed by whitespace that reaches a line end, so a semicolon
            // inside a line stays in its statement. Blank pieces are skipped.
            for (String statement : new String(Files.readAllBytes(Paths.get(sql)), StandardCharsets.UTF_8).split(";\\s*\\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        }
        ListView items = playlists.findViewById(R.id.list_playlists);
        // Index of the last row of the playlist list.
        int last = items.getAdapter().getCount() - 1;
        items.performItemClick(items.getAdapter().getView(last, null, items), last, last);
        Intent dashboard = shadowOf(playlists).getNextStartedActivity();
        DashBoardActivity board = Robolectric.buildActivity(DashBoardActivity.class, dashboard).setup().get();
        show("dashboard", board);
        String layout = System.getProperty("app.layout");
        if (layout != null) {
            // the dashboard layout, chosen with the layout dialog as a user does
            board.findViewById(R.id.app_logo).performClick();
            // The option id is built from the property, so app.layout=3 clicks the view with id
            // type_3.
            ShadowDialog.getLatestDialog().findViewById(board.getResources().getIdentifier(
                    "type_" + layout, "id", board.getPackageName())).performClick();
            // The condition first holds on its 51st call, so this waits about 50 rounds of idling
            // and 10 ms sleeps rather than for any event.
            int[] ticks = {0};
            waitFor(() -> ++ticks[0] > 50); // lets the rows load
            show("dashboard, layout " + layout, board);
        }
        String open = System.getProperty("app.open");
        if (open != null) {
            // The id is looked up by the name given in app.open.
            board.findViewById(board.getResources().getIdentifier(open, "id", board.getPackageName())).performClick();
            Intent next = shadowOf(board).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(screen, next).setup().get();
            int[] ticks = {0};
            waitFor(() -> ++ticks[0] > 50); // lets the screen load its lists
            show(open, opened);
        }
    }

    /**
     * Idles first so pending posts reach the views, then draws the decor view into a bitmap of its
     * size. Runs of non-word characters in the name become "-", so "login, filled in" as the third
     * screen is saved as 3-login-filled-in.png.
     */
    private void show(String name, Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== Screen " + (++screens) + ": " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + screens + "-" + name.replaceAll("\\W+", "-") + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + png + ")");
    }

    /**
     * Depth first over shown views; a hidden view skips its whole subtree. Edit fields appear as
     * [hint: text] even when empty, and other TextViews only when they have text.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            texts.add("[" + field.getHint() + ": " + field.getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 10 ms each round, about ten
     * seconds. It returns the final check so a caller can tell a timeout from success.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
