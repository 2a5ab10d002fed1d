/*
 * Robolectric tests that drive the One Stream login form end to end against a StubServer. Each
 * test starts the server on loopback at the port of the app's config_url, reading from a temporary
 * copy of the stub data files. It then launches the splash screen, follows it to the playlist
 * login screen, fills in the form and checks toasts, field errors, database rows and the files the
 * server wrote. Every wait goes through waitFor, which idles the main looper and polls with short
 * sleeps so that work on other threads can finish. launch must run before loginForm, and it stores
 * the controller in loginScreen.
 */
package com.ixsalin.iptv.android.fragments.logins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.PlaylistLoginActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Adding a One Stream playlist, from the launcher, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginPortal1StreamFragmentTest {

    private Context app;
    /**
     * Temporary copy of the data folder, so the server's appended files and the config edits made
     * by tests stay within one test and leave stubs/server/data unchanged.
     */
    private Path data;
    private String base;
    private StubServer server;
    /**
     * Controller of the most recently launched login activity, kept so that a test can pause, stop
     * and destroy it.
     */
    private ActivityController<PlaylistLoginActivity> loginScreen;

    @Before
    public void startStubServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Only the port of config_url is used to bind the server. Binding there makes the app's
        // own config requests land on this stub.
        URI config = URI.create(app.getString(R.string.config_url));
        base = config.getScheme() + "://" + config.getAuthority();
        data = Files.createTempDirectory("stub-data");
        // Only these three input files are copied. The server creates its output files the first
        // time it appends to them.
        for (String file : new String[]{"config.json", "accounts.txt", "online_users.txt"}) {
            Files.copy(Paths.get("stubs/server/data", file), data.resolve(file));
        }
        server = new StubServer(config.getPort(), data);
        server.start();
    }

    @After
    public void stopStubServer() {
        // Each test gets a fresh server, so the tokens map starts empty every time.
        server.stop();
    }

    @Test
    public void addsPlaylistAndShowsIt() throws Exception {
        PlaylistLoginActivity activity = launch();
        // no scheme and a trailing slash: the form adds the one and drops the other
        login(loginForm(activity), "Home", "alice", "secret", base.substring("http://".length()) + "/");
        waitForToast("Playlist added successfully.");

        SQLiteDatabase db = DatabaseHelper.getInstance(app).getReadableDatabase();
        // Expected expiry in seconds. It is parsed in the JVM's default time zone because no zone
        // is set on the format.
        long expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2036-12-31 23:59:59").getTime() / 1000;
        long id;
        try (Cursor c = db.rawQuery("SELECT id, friendly_name, domain_url, type, onestream_token, expire_date FROM connections", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            id = c.getLong(0);
            assertEquals("Home", c.getString(1));
            assertEquals(base, c.getString(2));
            assertEquals("onestream", c.getString(3));
            // The token is random, so it is checked through the server's map of issued tokens: it
            // must have been issued to alice.
            assertEquals("alice", server.tokens.get(c.getString(4)));
            assertEquals(expiry, c.getLong(5));
        }
        try (Cursor c = db.rawQuery("SELECT connection_id, user_name, expiry_date FROM xstream_user_info", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(id, c.getLong(0));
            assertEquals("alice", c.getString(1));
            // xstream_user_info keeps the expiry as text, while connections keeps it as a number.
            assertEquals(String.valueOf(expiry), c.getString(2));
        }
        waitFor(() -> activity.findViewById(R.id.ll_playlists).getVisibility() == View.VISIBLE);
        assertEquals("Home", ((ListView) activity.findViewById(R.id.list_playlists)).getAdapter().getItem(0));
    }

    @Test
    public void eachValidationErrorLandsOnItsField() {
        LoginPortal1StreamFragment form = loginForm(launch());
        // Each row holds the name, username, password, URL, the field expected to show the error,
        // and the message resource.
        Object[][] cases = {
                {"", "alice", "secret", base, form.nameInput, R.string.login_enter_friendly_name},
                {"Home", "", "secret", base, form.usernameInput, R.string.login_enter_user_name},
                {"Home", "al ice", "secret", base, form.usernameInput, R.string.login_enter_user_namevalid},
                {"Home", "alice", "sec ret", base, form.passwordInput, R.string.login_enter_pass_valid},
                {"Home", "alice", "", base, form.passwordInput, R.string.login_enter_password},
                {"Home", "alice", "secret", "", form.urlInput, R.string.login_enter_valid_url},
                {"Home", "alice", "secret", base + "/ x", form.urlInput, R.string.login_enter_valid_url},
        };
        for (Object[] c : cases) {
            // Errors are cleared before each row so that a leftover error from an earlier row
            // cannot satisfy the assertion.
            for (EditText field : new EditText[]{form.nameInput, form.usernameInput, form.passwordInput, form.urlInput}) {
                field.setError(null);
            }
            login(form, (String) c[0], (String) c[1], (String) c[2], (String) c[3]);
            // String.valueOf turns a missing error into "null", so the assertion fails with a
            // mismatch instead of a NullPointerException.
            assertEquals(app.getString((Integer) c[5]), String.valueOf(((EditText) c[4]).getError()));
        }
        // After every invalid submit, the login button is still visible and no connection is
        // saved, which shows that no request went out.
        idle();
        assertEquals(View.VISIBLE, form.loginButton.getVisibility());
        assertEquals(0, DatabaseHelper.getInstance(app).getConnections().size());
    }

    @Test
    public void refusesANameThatExistsInAnyCase() {
        PlaylistLoginActivity activity = launchWithAPlaylist();
        LoginPortal1StreamFragment form = loginForm(activity);

        // The saved playlist is "Home", so the name check ignores case.
        login(form, "HOME", "alice", "secret", base);
        // The duplicate error may be set after asynchronous work, so the test polls instead of
        // reading it at once.
        waitFor(() -> form.nameInput.getError() != null);
        assertEquals(app.getString(R.string.already_playlist_exist_error), form.nameInput.getError().toString());
        assertEquals(1, DatabaseHelper.getInstance(app).getConnections().size());
    }

    @Test
    public void wrongPasswordAndExpiredAccountSaveNothing() {
        LoginPortal1StreamFragment form = loginForm(launch());
        // The server answers 401 for a wrong password. The button must come back before the next
        // submit, or that click would be lost.
        login(form, "Home", "alice", "wrong", base);
        waitForToast("Unauthorized");
        waitFor(() -> form.loginButton.getVisibility() == View.VISIBLE);

        // bob's credentials match at the server, which issues a token, but the app rejects the
        // account as no longer active.
        login(form, "Old", "bob", "oldpass", base);
        waitForToast(app.getString(R.string.str_error_account_no_longer_active));

        // an address that answers with something other than a login reply (here the config)
        login(form, "Config", "alice", "secret", base + "/config?portal=");
        waitForToast(app.getString(R.string.str_error_unknown));
        assertEquals(0, DatabaseHelper.getInstance(app).getConnections().size());
    }

    @Test
    public void postsThePlaylistToTheOnlineUser() throws Exception {
        // The app reads the online user's id from app_prefs. The server records a playlist only if
        // online_users.txt lists that id.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("online_user", "{\"userId\":\"online-user-1\"}").commit();
        login(loginForm(launch()), "Home", "alice", "secret", base);
        waitForToast("Playlist added successfully.");
        // The line has five tab-separated fields: user id, name, URL, username and password. An
        // exact whole-file match also shows the post happened only once.
        assertEquals("online-user-1\tHome\t" + base + "\talice\tsecret\n",
                Files.readString(data.resolve("online_playlists.txt")));
    }

    @Test
    public void followsAPortalThatRedirects() {
        // The stub answers any path that ends in the auth path, other than the auth path itself,
        // with a 302 to base plus the auth path. The saved domain must be the redirect target, not
        // the typed address.
        login(loginForm(launch()), "Home", "alice", "secret", base + "/old-portal");
        waitForToast("Playlist added successfully.");
        assertEquals(base, DatabaseHelper.getInstance(app).getConnections().get(0).getDomain_url());
    }

    @Test
    public void refreshDnsTakesTheNewListOrSaysWhatWentWrong() throws Exception {
        LoginPortal1StreamFragment form = loginForm(launch());
        Path config = data.resolve("config.json");
        // A second DNS entry is added. The server replaces {base} when it serves the config, so
        // the expected URL is base + "/backup".
        Files.writeString(config, Files.readString(config).replace("{\"dns_title\": \"Main\", \"url\": \"{base}\"}",
                "{\"dns_title\": \"Main\", \"url\": \"{base}\"}, {\"dns_title\": \"Backup\", \"url\": \"{base}/backup\"}"));
        View refresh = form.getView().findViewById(R.id.btnRefreshDns);
        refresh.performClick();
        waitForToast("DNS Refreshed Successfully");
        JSONArray dns = new JSONObject(MyApplication.getInstance().getPrefManager().getRemoteConfigJson())
                .getJSONArray("app_dns");
        assertEquals(2, dns.length());
        assertEquals(base + "/backup", dns.getJSONObject(1).getString("url"));
        // The refresh button is enabled again after a successful refresh.
        assertTrue(refresh.isClickable());

        String backup = Files.readString(config);
        // With config.json gone, the server's read throws. handle catches the IOException and
        // answers 500.
        Files.delete(config);
        refresh.performClick();
        // This is checked before any idling, so it shows the button is disabled as soon as it is
        // clicked.
        assertFalse(refresh.isClickable());
        waitForToast("Something went wrong");
        assertTrue(refresh.isClickable());

        // the user leaves the screen before the refresh ends: the new list is kept all the same
        Files.writeString(config, backup.replace("{base}/backup", "{base}/second"));
        refresh.performClick();
        // The activity is destroyed while the refresh is still running.
        loginScreen.pause().stop().destroy();
        waitFor(() -> MyApplication.getInstance().getPrefManager().getRemoteConfigJson().contains(base + "/second"));
    }

    @Test
    public void showPlaylistsThenChooseOneOpensTheDashboard() {
        PlaylistLoginActivity activity = launchWithAPlaylist();
        loginForm(activity).showPlaylistButton.performClick();
        waitFor(() -> activity.findViewById(R.id.ll_playlists).getVisibility() == View.VISIBLE);
        // While the playlist list is shown, the form fragment is removed from the container.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        ListView list = activity.findViewById(R.id.list_playlists);
        // The click passes the adapter's own view for position 0, as a real tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent dashboard = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        DashBoardActivity screen = Robolectric.buildActivity(DashBoardActivity.class, dashboard).setup().get();
        assertEquals("alice", ((TextView) screen.findViewById(R.id.tv_account_name)).getText().toString());
        // The dashboard shows only the date part of the saved expiry.
        assertEquals("2036-12-31", ((TextView) screen.findViewById(R.id.tv_expire_date)).getText().toString());
    }

    private PlaylistLoginActivity launch() {
        // The splash screen may start the next activity after asynchronous work, so the test polls
        // for it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(PlaylistLoginActivity.class.getName(), next.getComponent().getClassName());
        // The intent from the splash screen is passed on, so the login activity receives any
        // extras it set.
        loginScreen = Robolectric.buildActivity(PlaylistLoginActivity.class, next).setup();
        return loginScreen.get();
    }

    private LoginPortal1StreamFragment loginForm(PlaylistLoginActivity activity) {
        return waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Returns null until the fragment is attached and has a view, which waitFor treats as
            // not ready yet.
            return f != null && f.getView() != null ? (LoginPortal1StreamFragment) f : null;
        });
    }

    private static void login(LoginPortal1StreamFragment form, String name, String user, String password, String url) {
        form.nameInput.setText(name);
        form.usernameInput.setText(user);
        form.passwordInput.setText(password);
        form.urlInput.setText(url);
        // The click starts validation and any request. Callers wait for the outcome themselves.
        form.loginButton.performClick();
    }

    /** The app opened on a saved playlist "Home", then on its login, by "Add a playlist". */
    private PlaylistLoginActivity launchWithAPlaylist() {
        ConnectionInfoModel c = new ConnectionInfoModel();
        c.setFriendly_name("Home");
        c.setDomain_url(base);
        c.setUsername("alice");
        c.setType("onestream");
        c.setExpire_date(2114373599L);
        // The playlist is saved directly before launch, so the splash and login screens find an
        // existing playlist.
        DatabaseHelper.getInstance(app).addConnection(c);
        PlaylistLoginActivity activity = launch();
        waitFor(() -> activity.findViewById(R.id.ll_playlists).getVisibility() == View.VISIBLE);
        // Switches from the playlist list to the login form.
        activity.findViewById(R.id.btn_add_playlist).performClick();
        return activity;
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an expected toast that a later one replaces before
        // a poll will be missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition gives a value other than null or false. */
    private static <T> T waitFor(Supplier<T> condition) {
        // Up to 1000 tries with 10 ms sleeps between them, so about ten seconds plus the time
        // spent idling.
        for (int i = 0; i < 1000; i++) {
            idle();
            T value = condition.get();
            // Boolean false counts like null, so a supplier can return either a condition or the
            // value it found.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption is turned into a test failure.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
        // fail always throws; this return exists only to satisfy the method's return type.
        return null;
    }
}
