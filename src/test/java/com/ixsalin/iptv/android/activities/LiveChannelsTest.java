/*
 * Drives the live TV and 24/7 channel screens end to end under Robolectric, against a local stub
 * server and a seeded app database. Before each test, setUp copies stub data into a fresh temp
 * directory and starts the stub on the config URL's port. It then stores the remote config with
 * its base placeholder filled in, saves a playlist connection with UTC user info, and inserts four
 * channels plus a current programme for two EPG ids. Tests open a screen, find rows with row,
 * which lays out the list and polls through waitFor, and act with choose, which long-presses a row
 * and clicks a popup option by its text. Results are read from views, started intents, the
 * database through column, and files the stub writes into the data directory.
 */
package com.ixsalin.iptv.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.LiveClassicFragment;
import com.ixsalin.iptv.android.fragments.LiveFullScreenFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.vod.ClassicChannelAdapter;
import app.vod.ClassicChannelAdapter2;
import app.vod.ExternalPlayerAdapter;
import constants.AppConstants;
import stub.StubServer;

/** Live TV and 24/7 channels: the channel adapters in their screens, on the database's channels. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelsTest {

    /**
     * One hour in milliseconds; the seeded programme runs from half an hour before setup to half
     * an hour after, so its length is HOUR and its elapsed part at setup is HOUR / 2.
     */
    private static final long HOUR = 3_600_000;

    private Application application;
    /**
     * Temp directory holding this test's copy of the stub data; the stub also writes cloud items
     * and channel reports here, which tests read back.
     */
    private Path data;
    /**
     * Scheme and authority of the config URL, prefixed to every expected stream, time-shift and
     * report address.
     */
    private String base;
    private StubServer server;
    /**
     * The saved playlist; its uid ties channels, user info, recordings and recents to it, and it
     * travels to screens as the connectionInfoModel extra.
     */
    private ConnectionInfoModel connection;
    /**
     * Wall-clock time taken once in setUp, used for the programme bounds and again for the
     * expected time-shift start.
     */
    private long now;

    /** The stub server on the config URL's port, on a copy of its data; its config kept as the splash keeps it. */
    static StubServer startStub(Path data) throws IOException {
        // Only these three files are copied, so files the stub creates later, such as
        // cloud_items.txt and channel_reports.txt, start absent in each new directory.
        for (String file : new String[]{"config.json", "accounts.txt", "online_users.txt"}) {
            Files.copy(Paths.get("stubs/server/data", file), data.resolve(file));
        }
        // The port is read from the config URL resource, so the app's requests to that URL reach
        // this stub.
        StubServer server = new StubServer(URI.create(RuntimeEnvironment.getApplication().getString(R.string.config_url)).getPort(), data);
        server.start();
        // The config text is stored with every "{base}" replaced by baseUrl(), so addresses inside
        // the config point at the stub; it is read from the copy, so the app and the stub see the
        // same file.
        MyApplication.getInstance().getPrefManager().setRemoteConfigJson(
                Files.readString(data.resolve("config.json")).replace("{base}", baseUrl()));
        return server;
    }

    static String baseUrl() {
        URI config = URI.create(RuntimeEnvironment.getApplication().getString(R.string.config_url));
        return config.getScheme() + "://" + config.getAuthority();
    }

    /** The playlist "Home" of the stub's account alice, saved in the app's database. */
    static ConnectionInfoModel saveConnection() {
        ConnectionInfoModel connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home");
        connection.setDomain_url(baseUrl());
        connection.setUsername("alice");
        connection.setPassword("secret");
        connection.setType("onestream");
        // Saved through the database helper, so the screens find this connection by its uid.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).addConnection(connection);
        return connection;
    }

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        base = baseUrl();
        // A new directory for each test, so files the stub wrote in one test are never seen by the
        // next.
        data = Files.createTempDirectory("stub-data");
        server = startStub(data);
        connection = saveConnection();
        DatabaseHelper db = DatabaseHelper.getInstance(application);
        // User info for the connection with timezone UTC; the time-shift test formats its expected
        // start in UTC to match.
        XstreamUserInfoModel info = new XstreamUserInfoModel();
        info.setConnection_id(connection.getUid());
        info.setTimezone("UTC");
        db.addXstreamUserInfo(info);
        now = System.currentTimeMillis();
        // Three live channels numbered 1 to 3 and one 24/7 channel numbered 1; the last argument
        // names a flag column set to 1, so News carries archive, Sports parental_control and
        // Movies favourite. Only News and Cartoons get EPG ids.
        addChannel(1, "News", "101", "live", "news.epg", "archive");
        addChannel(2, "Sports", "102", "live", null, "parental_control");
        addChannel(3, "Movies", "103", "live", null, "favourite");
        addChannel(1, "Cartoons", "201", "24_7", "cartoons.epg", null);
        // One programme for each of the two EPG ids, current for the whole test: with setup at
        // time t it spans t - 1800000 to t + 1800000.
        for (String epg : new String[]{"news.epg", "cartoons.epg"}) {
            ContentValues programme = new ContentValues();
            programme.put("epg_channel_id", epg);
            programme.put("start_time", now - HOUR / 2);
            programme.put("end_time", now + HOUR / 2);
            programme.put("programme_title", "Morning show");
            db.getWritableDatabase().insert("epg", null, programme);
        }
    }

    @After
    public void stopStubServer() {
        // Stopping after each test frees the port, so the next setUp can start a stub on the same
        // one.
        server.stop();
    }

    /**
     * Inserts a channels row for the saved connection; epg may be null, and flag, when not null,
     * names a column stored as 1 while the other flag columns are left unset.
     */
    private void addChannel(int num, String name, String streamId, String type, String epg, String flag) {
        ContentValues v = new ContentValues();
        v.put("connection_id", connection.getUid());
        v.put("num", num);
        v.put("name", name);
        v.put("stream_id", streamId);
        v.put("stream_type", type);
        v.put("epg_channel_id", epg);
        if (flag != null) v.put(flag, 1);
        DatabaseHelper.getInstance(application).getWritableDatabase().insert("channels", null, v);
    }

    /**
     * setup() takes the activity through create, start and resume with the connection and media
     * type extras; a null mediaType still puts the key with a null value.
     */
    private <A extends Activity> A open(Class<A> screen, String mediaType) {
        return Robolectric.buildActivity(screen, new Intent(application, screen)
                .putExtra("connectionInfoModel", connection).putExtra("mediaType", mediaType)).setup().get();
    }

    /** Runs the main looper until condition gives a value other than null or false. */
    static <T> T waitFor(Supplier<T> condition) {
        // Up to 500 rounds with a 10 ms sleep between them, so about five seconds plus the work of
        // each round before failing. Idling the main looper first lets posted UI work run before
        // each check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            // Any value other than null and Boolean.FALSE ends the wait and is returned, so a
            // condition can yield true, a View or an Intent; getNextStartedActivity yielding null
            // keeps polling.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep becomes a test failure instead of ending the wait early.
                throw new AssertionError(e);
            }
        }
        // fail throws, so the return below is never reached; it only satisfies the method's return
        // type.
        fail("timed out");
        return null;
    }

    /** The row of the channel named name, once the list shows it and its background work is done. */
    static View row(RecyclerView list, String name) {
        // Returns null until the list has an adapter, so a screen still loading keeps the wait
        // going.
        return waitFor(() -> {
            if (list.getAdapter() == null) return null;
            // Lays the list out at 1280 by 4000 pixels in every round, so rows bound after
            // background loading become children; the tall height keeps all seeded channels on
            // screen at once.
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1280, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every row layout these screens use must have text_channel_name, since the
                // child's title is read without a null check.
                TextView title = list.getChildAt(i).findViewById(R.id.text_channel_name);
                if (title.getText().toString().equals(name)) return list.getChildAt(i);
            }
            return null;
        });
    }

    /**
     * Names of the rows currently laid out, in child order, which is the order shown; callers run
     * row first so layout has happened.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_channel_name)).getText().toString());
        }
        return names;
    }

    /**
     * Looks the list up again on every call, so after a fragment switch the new recycler_channels
     * is returned once it has an adapter.
     */
    private static RecyclerView channels(Activity screen) {
        return waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.recycler_channels);
            return list != null && list.getAdapter() != null ? list : null;
        });
    }

    /** Long-presses the row and picks the popup option with this text. */
    static void choose(View row, String option) {
        // Snapshot of the three adapters' static popup fields before the long-press; the wait
        // below accepts only a popup not in this snapshot, so a popup left from an earlier choose
        // is not reused.
        PopupWindow[] popups = {ClassicChannelAdapter.popupWindow, app.channels.ClassicChannelAdapter.popupWindow,
                ClassicChannelAdapter2.popupWindow};
        row.performLongClick();
        clickOption(waitFor(() -> {
            // The static fields are read again in each round, because the long-press assigns a new
            // PopupWindow to whichever adapter owns the row.
            for (PopupWindow popup : new PopupWindow[]{ClassicChannelAdapter.popupWindow,
                    app.channels.ClassicChannelAdapter.popupWindow, ClassicChannelAdapter2.popupWindow}) {
                // The first field that is non-null and new wins; its content view must hold
                // recycler_popup, which clickOption then reads.
                if (popup != null && !java.util.Arrays.asList(popups).contains(popup)) {
                    return popup.getContentView().findViewById(R.id.recycler_popup);
                }
            }
            return null;
        }), option);
    }

    /**
     * Does not rely on the popup list's own layout: for each position it creates a holder of view
     * type 0, binds it, and compares the text_option text with option.
     */
    static void clickOption(RecyclerView popup, String option) {
        ExternalPlayerAdapter options = (ExternalPlayerAdapter) popup.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < options.getItemCount(); i++) {
            ExternalPlayerAdapter.OptionViewHolder holder = options.createViewHolder(popup, 0);
            options.bindViewHolder(holder, i);
            String text = ((TextView) holder.itemView.findViewById(R.id.text_option)).getText().toString();
            texts.add(text);
            if (text.equals(option)) {
                // The first match is clicked and the main looper idled, so the option's posted
                // work has run when this returns; later options are never bound.
                holder.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No match fails and lists every option text seen, so a renamed option shows what the
        // popup offered instead.
        fail(option + " is not among " + texts);
    }

    /**
     * First column of the first row as a string, or null when the query yields no rows; SQLite
     * turns integers into text here, so a favourite of 1 reads as "1".
     */
    private String column(String sql) {
        try (Cursor c = DatabaseHelper.getInstance(application).getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The lines the stub server keeps of the accounts' cloud favourites and default channels. */
    static List<String> cloudItems(Path data) {
        // A missing file means the stub has stored nothing yet and gives an empty list. Each line
        // is tab-separated, as the tests expect: account, kind, stream type, item key and an empty
        // last field.
        try {
            Path file = data.resolve("cloud_items.txt");
            return Files.exists(file) ? Files.readAllLines(file) : List.of();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An app of this package whose activity takes the action (ACTION_SEND of any file, or ACTION_VIEW of a video). */
    public static void installApp(String packageName, String action) {
        // Registers an activity named package + ".Main" with the shadow package manager;
        // addActivityIfNotPresent keeps a repeat call for the same package from adding a second
        // activity.
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType(action.equals(Intent.ACTION_SEND) ? "*/*" : "video/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void theDashboardOpensLiveTvWithEachChannelAndItsMarks() {
        // A recording row for Sports and a saved recording file name for Movies are seeded before
        // the screen opens; the test expects the recording mark on Sports and not on Movies.
        ContentValues recording = new ContentValues();
        recording.put("connection_id", connection.getUid());
        recording.put("channel_name", "Sports");
        DatabaseHelper.getInstance(application).getWritableDatabase().insert("recordings", null, recording);
        application.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putStringSet("recording_names", Set.of("Movies_16-12-2026.mp4")).apply();

        DashBoardActivity dashboard = open(DashBoardActivity.class, null);
        TextView label = dashboard.findViewById(R.id.txt_lable_livetv);
        assertTrue(label.isShown());
        assertEquals("Live TV", label.getText().toString());
        // The Live TV tile starts the next activity; building LiveTVActivity from that intent
        // keeps the extras the dashboard put on it.
        dashboard.findViewById(R.id.ll_livetv).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        LiveTVActivity screen = Robolectric.buildActivity(LiveTVActivity.class, next).setup().get();

        RecyclerView list = channels(screen);
        View news = row(list, "News");
        // With the default sort the rows follow num 1, 2, 3.
        assertEquals(List.of("News", "Sports", "Movies"), names(list));
        assertEquals("1", ((TextView) news.findViewById(R.id.text_num)).getText().toString());
        assertEquals(View.VISIBLE, news.findViewById(R.id.img_archive).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.img_favourite).getVisibility());
        waitFor(() -> news.findViewById(R.id.relative_epg_detail).getVisibility() == View.VISIBLE);
        ProgressBar progress = news.findViewById(R.id.progressBar_epg);
        // The bar's maximum is the programme length, HOUR, and its progress the elapsed time,
        // about HOUR / 2; the extra minute allows for the time between setup and the check.
        assertEquals(HOUR, progress.getMax());
        assertTrue(progress.getProgress() >= HOUR / 2 && progress.getProgress() < HOUR / 2 + 60_000);
        // the programme's title shows full screen only
        assertEquals(View.GONE, news.findViewById(R.id.text_current_epg_programme).getVisibility());
        View sports = row(list, "Sports");
        assertEquals(View.VISIBLE, sports.findViewById(R.id.img_lock).getVisibility());
        // The recording mark is awaited rather than asserted, since it shows only after background
        // work completes.
        waitFor(() -> sports.findViewById(R.id.img_recording).getVisibility() == View.VISIBLE);
        View movies = row(list, "Movies");
        assertEquals(View.VISIBLE, movies.findViewById(R.id.img_favourite).getVisibility());
        assertEquals(View.VISIBLE, movies.findViewById(R.id.img_catch_up).getVisibility());
        assertEquals(View.GONE, movies.findViewById(R.id.img_recording).getVisibility());
    }

    @Test
    public void aClickPlaysTheChannelFullScreenAndAClickThereLeavesIt() {
        LiveTVActivity screen = open(LiveTVActivity.class, null);
        // Clicking a row plays it: the screen switches to the full-screen fragment and a recent
        // row of type live with stream 101 is stored.
        row(channels(screen), "News").performClick();
        assertTrue(screen.currentFragment instanceof LiveFullScreenFragment);
        assertEquals("101", column("SELECT stream_id FROM recent WHERE stream_type = 'live'"));

        // The list is looked up again because the fragment, and with it the recycler_channels
        // view, changed.
        RecyclerView cards = channels(screen);
        View news = row(cards, "News");
        assertTrue(news.isSelected());
        waitFor(() -> ((TextView) news.findViewById(R.id.text_current_epg_programme)).getText().toString().equals("Morning show"));
        assertEquals(View.VISIBLE, news.findViewById(R.id.text_current_epg_programme).getVisibility());
        // six cards to the row's width
        assertEquals((application.getResources().getDisplayMetrics().widthPixels
                - Math.round(application.getResources().getDisplayMetrics().density)) / 6, news.getLayoutParams().width);
        // a focused card is named at the top (ChannelSelectedEvent)
        View sports = row(cards, "Sports");
        // Calls the focus listener directly, so the title update is tested without moving real
        // focus.
        sports.getOnFocusChangeListener().onFocusChange(sports, true);
        assertEquals("Sports", ((TextView) screen.findViewById(R.id.text_channel_title)).getText().toString());

        // A click in full screen returns to the classic fragment; News stays selected because
        // Sports was only focused, not played.
        sports.performClick();
        assertTrue(screen.currentFragment instanceof LiveClassicFragment);
        assertTrue(row(channels(screen), "News").isSelected());
        assertFalse(row(channels(screen), "Sports").isSelected());
    }

    @Test
    public void theSortDialogSortsTheChannelsAndKeepsTheChoice() {
        LiveTVActivity screen = open(LiveTVActivity.class, null);
        // Waits for the rows to load before opening the dialog, so the sort acts on a filled list.
        row(channels(screen), "Movies");
        screen.findViewById(R.id.btn_sort).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        // The default option is preselected when no sort has been chosen yet.
        assertTrue(sort.findViewById(R.id.ll_default).isSelected());
        sort.findViewById(R.id.ll_za).performClick();
        sort.findViewById(R.id.btn_ok).performClick();
        // row is called in each round to lay the list out again before names reads it; Z to A
        // gives Sports, News, Movies.
        waitFor(() -> {
            row(channels(screen), "Movies");
            return names(channels(screen)).equals(List.of("Sports", "News", "Movies"));
        });
        // The choice is kept in preferences, where it reads back as 4 after Z to A.
        assertEquals(4, MyApplication.getInstance().getPrefManager().getLiveTvSort());
    }

    @Test
    public void favouriteChangesTheDatabaseTheMarkAndTheCloud() {
        LiveTVActivity screen = open(LiveTVActivity.class, null);
        // Adding a favourite changes three places: the channel's favourite column, the row's mark
        // and a favorite line the stub stores for stream 102.
        choose(row(channels(screen), "Sports"), "Add to favourites");
        waitFor(() -> "1".equals(column("SELECT favourite FROM channels WHERE stream_id = '102'")));
        waitFor(() -> row(channels(screen), "Sports").findViewById(R.id.img_favourite).getVisibility() == View.VISIBLE);
        waitFor(() -> cloudItems(data).contains("alice\tfavorite\tlive\tfavorite_102\t"));

        // Removing reverses all three; the cloud check waits until the stub's file no longer holds
        // the line.
        choose(row(channels(screen), "Sports"), "Remove from favourites");
        waitFor(() -> "0".equals(column("SELECT favourite FROM channels WHERE stream_id = '102'")));
        waitFor(() -> row(channels(screen), "Sports").findViewById(R.id.img_favourite).getVisibility() == View.GONE);
        waitFor(() -> !cloudItems(data).contains("alice\tfavorite\tlive\tfavorite_102\t"));
    }

    @Test
    public void archiveAndDefaultChannelAreStored() {
        LiveTVActivity screen = open(LiveTVActivity.class, null);
        // Sports gets archive set to 1 and its mark; News, seeded with archive, has it cleared to
        // 0.
        choose(row(channels(screen), "Sports"), "Add to archive");
        waitFor(() -> "1".equals(column("SELECT archive FROM channels WHERE stream_id = '102'")));
        waitFor(() -> row(channels(screen), "Sports").findViewById(R.id.img_archive).getVisibility() == View.VISIBLE);
        choose(row(channels(screen), "News"), "Remove from archive");
        waitFor(() -> "0".equals(column("SELECT archive FROM channels WHERE stream_id = '101'")));

        // The default channel is kept as the stream id on the connections row and as a defaultplay
        // line in the stub's cloud items.
        choose(row(channels(screen), "Movies"), "Set as default channel");
        waitFor(() -> "103".equals(column("SELECT default_channel FROM connections")));
        waitFor(() -> cloudItems(data).contains("alice\tdefaultplay\tlive\tdefaultplay_103\t"));
    }

    @Test
    public void anotherPlayerAppPlaysTheStream() {
        // The fake player app accepts video views, and its row in external_players makes its
        // package name appear as a popup option.
        installApp("org.example.player", Intent.ACTION_VIEW);
        ContentValues player = new ContentValues();
        player.put("player_name", "Example");
        player.put("player_package_name", "org.example.player");
        DatabaseHelper.getInstance(application).getWritableDatabase().insert("external_players", null, player);

        LiveTVActivity screen = open(LiveTVActivity.class, null);
        choose(row(channels(screen), "News"), "org.example.player");
        // The option starts ACTION_VIEW aimed at that package with the live address base +
        // /live/user/password/stream.m3u8.
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("org.example.player", play.getPackage());
        assertEquals(base + "/live/alice/secret/101.m3u8", play.getDataString());
    }

    @Test
    public void cloudTimeShiftPlaysTheCurrentProgrammeOrAsksForThePlugin() {
        LiveTVActivity screen = open(LiveTVActivity.class, null);
        // Without the plugin installed, time shift shows the plugin warning; its OK button opens
        // the settings page for the plugin, whose install button opens the store page of
        // mxPluginPackage.
        choose(row(channels(screen), "News"), "Cloud time shift");
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(application.getString(R.string.external_plugin_warning),
                ((TextView) warning.findViewById(R.id.text_instruction)).getText().toString());
        warning.findViewById(R.id.btn_ok).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingsFragmentActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("Purple MX Plugin", settings.getStringExtra("reqfor"));
        SettingsFragmentActivity page = Robolectric.buildActivity(SettingsFragmentActivity.class, settings).setup().get();
        page.findViewById(R.id.btn_install).performClick();
        assertEquals("market://details?id=" + AppConstants.mxPluginPackage,
                shadowOf(page).getNextStartedActivity().getDataString());

        // the warning is shown once; then time shift plays in the application's player
        choose(row(channels(screen), "News"), "Cloud time shift");
        // A second try shows no warning and starts the app's own player with a time-shift address.
        Intent player = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        PlayerModel media = (PlayerModel) player.getSerializableExtra("player_model");
        // The expected start is the programme's start, setup time minus half an hour, formatted
        // yyyy-MM-dd:HH-mm in UTC to match the user info; duration 60 is the programme length in
        // minutes.
        String start = new java.text.SimpleDateFormat("yyyy-MM-dd:HH-mm", java.util.Locale.US) {{
            setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        }}.format(now - HOUR / 2);
        assertEquals(base + "/streaming/timeshift.php?username=alice&password=secret&stream=101&start=" + start + "&duration=60",
                media.getMedia_url());
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        assertEquals("News", ((TextView) video.findViewById(R.id.text_media_name)).getText().toString());

        // With the plugin installed, the same time-shift address goes to the plugin instead of the
        // app's player.
        installApp(AppConstants.mxPluginPackage, Intent.ACTION_VIEW);
        choose(row(channels(screen), "News"), "Cloud time shift");
        Intent plugin = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(AppConstants.mxPluginPackage, plugin.getPackage());
        assertEquals(media.getMedia_url(), plugin.getDataString());
        assertNoPasswordLogged();
    }

    /** The account's password is in the catch-up address, never in the log. */
    static void assertNoPasswordLogged() {
        // Checks every message Robolectric has logged during the test for the account's password
        // text, failing with the log's tag and message.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.tag + ": " + log.msg, log.msg.contains("secret"));
        }
    }

    @Test
    public void cloudCatchupSwitchesToTheCatchupChannels() {
        LiveTVActivity screen = open(LiveTVActivity.class, null);
        // Cloud catch-up switches the screen to its catch-up list; of the seeded channels only
        // News, the one with archive set, is listed.
        choose(row(channels(screen), "Sports"), "Cloud catch-up");
        assertEquals("Catch-up channels", ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
        row(channels(screen), "News");
        assertEquals(List.of("News"), names(channels(screen)));
    }

    @Test
    public void startRecordingOpensTheRecordingDialogOrThePluginPage() {
        LiveTVActivity screen = open(LiveTVActivity.class, null);
        // Without the recording plugin the option opens the settings page, marked by req_name and
        // reqfor.
        choose(row(channels(screen), "News"), "Start recording");
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppConstants.SETTINGS_REQUEST_NAME, settings.getStringExtra("req_name"));
        assertEquals("Recording Plugin", settings.getStringExtra("reqfor"));

        // With the plugin installed and storage permission granted, the option opens the recording
        // dialog, its name prefilled as the channel name followed by an underscore.
        installApp(AppConstants.recordingPluginPackage, Intent.ACTION_SEND);
        shadowOf(application).grantPermissions(SplashActivity.STORAGE_PERMISSION);
        choose(row(channels(screen), "News"), "Start recording");
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) recording.findViewById(R.id.et_name)).getText().toString().startsWith("News_"));
        ((TextView) recording.findViewById(R.id.et_duration)).setText("45");
        // Drains every activity started so far, including the plugin chooser, so the next one read
        // is the one the OK button starts.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the plugin chooser the option opens first
        }
        recording.findViewById(R.id.btn_ok).performClick();
        // The started intent is a chooser wrapping the real send intent in EXTRA_INTENT; that
        // inner intent carries the live address and the 45 minutes typed above.
        Intent record = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(base + "/live/alice/secret/101.m3u8", record.getStringExtra("downloadUrl"));
        assertEquals(45, record.getIntExtra("minute", 0));
    }

    @Test
    public void reportingSendsTheChannelToTheServer() throws Exception {
        LiveTVActivity screen = open(LiveTVActivity.class, null);
        choose(row(channels(screen), "Sports"), "Report this channel");
        // The report button sends the channel; the stub writes one line per report: account, base,
        // stream type, stream id and name.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report_channel).performClick();
        waitFor(() -> application.getString(R.string.str_report_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("alice\t" + base + "\tlive\t102\tSports"), Files.readAllLines(data.resolve("channel_reports.txt")));
    }

    @Test
    public void reportingFromAClosedScreenShowsTheError() {
        // Built by hand without a mediaType extra, so the controller is kept for destroying the
        // activity later.
        ActivityController<LiveTVActivity> controller = Robolectric.buildActivity(LiveTVActivity.class,
                new Intent(application, LiveTVActivity.class).putExtra("connectionInfoModel", connection)).setup();
        View sports = row(channels(controller.get()), "Sports");
        sports.performLongClick();
        // Only ClassicChannelAdapter's popup is watched here, snapshotted before the long-press so
        // the new popup can be told apart.
        PopupWindow before = ClassicChannelAdapter.popupWindow;
        RecyclerView popup = waitFor(() -> ClassicChannelAdapter.popupWindow == before ? null
                : ClassicChannelAdapter.popupWindow.getContentView().findViewById(R.id.recycler_popup));
        // The activity is destroyed while the popup's list is still held, so the report option
        // runs for a closed screen and must show the unknown-error toast.
        controller.pause().stop().destroy();
        clickOption(popup, "Report this channel");
        assertEquals(application.getString(R.string.str_error_unknown), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryScreenRemovesARecentChannel() {
        // Two recent entries, 102 then 101; the history list is expected as News, then Sports.
        DatabaseHelper.getInstance(application).addRecent(connection.getUid(), "102", "live");
        DatabaseHelper.getInstance(application).addRecent(connection.getUid(), "101", "live");
        DashBoardActivity dashboard = open(DashBoardActivity.class, null);
        assertTrue(dashboard.findViewById(R.id.txt_lable_his).isShown());
        dashboard.findViewById(R.id.ll_recent).performClick();
        UniversalSearchHistoryLiveActivity history = Robolectric.buildActivity(UniversalSearchHistoryLiveActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView list = channels(history);
        row(list, "Sports");
        assertEquals(List.of("News", "Sports"), names(list));
        // a favourite change keeps the row's programme through the next bind
        choose(row(list, "News"), "Add to favourites");
        waitFor(() -> row(list, "News").findViewById(R.id.img_favourite).getVisibility() == View.VISIBLE);
        choose(row(list, "Sports"), "Remove from recent");
        waitFor(() -> names(list).equals(List.of("News")));
        // group_concat over every recent row gives "101" only when Sports' row is gone and News'
        // row remains.
        assertEquals("101", column("SELECT group_concat(stream_id) FROM recent"));
        waitFor(() -> row(list, "News").findViewById(R.id.relative_epg_detail).getVisibility() == View.VISIBLE);
    }

    @Test
    public void channels247PlayAndKeepFavourites() {
        // An external player row with only TERTIARY_PLAYER as its package; choosing it plays the
        // channel inside the app, which names it at the top.
        ContentValues player = new ContentValues();
        player.put("player_package_name", AppConstants.TERTIARY_PLAYER);
        DatabaseHelper.getInstance(application).getWritableDatabase().insert("external_players", null, player);
        LiveTVActivity247 screen = open(LiveTVActivity247.class, null);
        RecyclerView list = channels(screen);
        View cartoons = row(list, "Cartoons");
        // On the 24/7 screen the row shows the current programme title, not only the progress.
        waitFor(() -> ((TextView) cartoons.findViewById(R.id.text_current_epg_programme)).getText().toString().equals("Morning show"));
        assertEquals(View.VISIBLE, cartoons.findViewById(R.id.text_current_epg_programme).getVisibility());

        choose(cartoons, "Add to favourites");
        waitFor(() -> "1".equals(column("SELECT favourite FROM channels WHERE stream_id = '201'")));
        // The 24/7 favourite reaches the cloud with stream type 24_7 and key favorite_201.
        waitFor(() -> cloudItems(data).contains("alice\tfavorite\t24_7\tfavorite_201\t"));

        // a built-in player among the players plays in the application
        choose(row(list, "Cartoons"), AppConstants.TERTIARY_PLAYER);
        assertEquals("Cartoons", ((TextView) screen.findViewById(R.id.text_channel_title)).getText().toString());

        // time shift in the plugin
        installApp(AppConstants.mxPluginPackage, Intent.ACTION_VIEW);
        // With the plugin installed, time shift sends the plugin an address for stream 201; only
        // its prefix is checked, since the start depends on setup time.
        choose(row(list, "Cartoons"), "Cloud time shift");
        Intent plugin = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(AppConstants.mxPluginPackage, plugin.getPackage());
        assertTrue(plugin.getDataString(), plugin.getDataString().startsWith(base + "/streaming/timeshift.php?username=alice&password=secret&stream=201&start="));
        assertNoPasswordLogged();
    }
}
