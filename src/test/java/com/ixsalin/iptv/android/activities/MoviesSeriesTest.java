/*
 * Robolectric tests that drive the movie, series, history and dashboard screens with real clicks,
 * against a stub server and the app's SQLite database. setUp saves a connection and seeds rows for
 * three movies, one series and two episodes, all tagged with that connection's uid. Each test
 * opens its screen from a dashboard entry: it takes the dashboard's next started intent and builds
 * that activity from it. The helpers lay out RecyclerViews at a fixed size so their children
 * exist, find cards by their text_name, and read the adapter's private popupWindow to pick
 * long-press options. Results are checked in the views, in database columns through column(), and
 * in the cloud items the stub records under data.
 */
package com.ixsalin.iptv.android.activities;

import static com.ixsalin.iptv.android.activities.LiveChannelsTest.clickOption;
import static com.ixsalin.iptv.android.activities.LiveChannelsTest.cloudItems;
import static com.ixsalin.iptv.android.activities.LiveChannelsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.DashboardFifteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardFourteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardSixTeenFragment;
import com.ixsalin.iptv.android.fragments.MovieSeriesDetailFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Movies, series and the dashboard rows: the five movie/series adapters in their screens. */
@RunWith(RobolectricTestRunner.class)
public class MoviesSeriesTest {

    private Application application;
    /**
     * Temporary directory handed to the stub server; cloudItems(data) reads back the favourite
     * lines the app sent to it.
     */
    private Path data;
    /**
     * Stub server's base URL. Expected media URLs are this base followed by a /movie/ or /series/
     * path.
     */
    private String base;
    private StubServer server;
    /**
     * Saved connection whose uid goes into every seeded row, so the screens built for it see those
     * rows.
     */
    private ConnectionInfoModel connection;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        // the content provider that the manifest declares for Picasso, which Robolectric does not start
        Robolectric.setupContentProvider(PicassoProvider.class, application.getPackageName() + ".com.squareup.picasso");
        base = LiveChannelsTest.baseUrl();
        data = Files.createTempDirectory("stub-data");
        server = LiveChannelsTest.startStub(data);
        connection = LiveChannelsTest.saveConnection();
        // The movies cover each card state: 501 is plain, 502 has parental_control 1 so it shows a
        // lock and asks for a PIN, and 503 is already a favourite. Sorted by added newest first
        // they run 501, 503, 502, which the sort test expects.
        insert("movies", "num", 1, "name", "Big Movie", "stream_id", "501", "category_name", "Action", "added", "1700000000",
                "container_extension", "mp4");
        insert("movies", "num", 2, "name", "Zulu Film", "stream_id", "502", "category_name", "Drama", "added", "1600000000",
                "container_extension", "mkv", "parental_control", 1);
        insert("movies", "num", 3, "name", "Alpha Doc", "stream_id", "503", "category_name", "Nature", "added", "1650000000",
                "container_extension", "mp4", "favourite", 1);
        // One series with two episodes in seasons 1 and 2, where only 7001 is marked watched.
        insert("series", "num", 1, "name", "Space Show", "series_id", "601", "category_name", "Sci-fi", "plot", "In space");
        insert("episodes", "series_id", "601", "episode_id", "7001", "title", "Launch", "season", 1,
                "container_extension", "mp4", "watched", 1);
        insert("episodes", "series_id", "601", "episode_id", "7002", "title", "Orbit", "season", 2, "container_extension", "mp4");
    }

    @After
    public void stopStubServer() {
        // Stops the stub after each test, whatever the outcome, because each setUp starts a new
        // one.
        server.stop();
    }

    /**
     * columns alternates column name and value. Each value is stored as its String.valueOf text,
     * so 1 is stored as "1", which is why the favourite checks compare against "1" and "0".
     * connection_id is always added.
     */
    private void insert(String table, Object... columns) {
        ContentValues v = new ContentValues();
        v.put("connection_id", connection.getUid());
        for (int i = 0; i < columns.length; i += 2) {
            v.put((String) columns[i], String.valueOf(columns[i + 1]));
        }
        DatabaseHelper.getInstance(application).getWritableDatabase().insert(table, null, v);
    }

    /** A player app, installed and added to the user's players. */
    private void addPlayerApp() {
        // The app is installed with an ACTION_VIEW filter and then listed in external_players, so
        // the movie popups offer its package name as an option.
        LiveChannelsTest.installApp("org.example.player", Intent.ACTION_VIEW);
        ContentValues player = new ContentValues();
        player.put("player_package_name", "org.example.player");
        DatabaseHelper.getInstance(application).getWritableDatabase().insert("external_players", null, player);
    }

    /**
     * Returns the first column of the first row, or null when the query yields no rows.
     * try-with-resources closes the cursor.
     */
    private String column(String sql) {
        try (Cursor c = DatabaseHelper.getInstance(application).getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Runs the whole activity lifecycle through setup(), with the saved connection as the
     * "connectionInfoModel" extra.
     */
    private DashBoardActivity dashboard() {
        return Robolectric.buildActivity(DashBoardActivity.class, new Intent(application, DashBoardActivity.class)
                .putExtra("connectionInfoModel", connection)).setup().get();
    }

    /** The screen that the dashboard's entry opens. */
    private <A extends Activity> A openFromDashboard(int entry, Class<A> screen) {
        // A new dashboard is built for every call, so each screen opened this way starts from a
        // fresh dashboard.
        DashBoardActivity dashboard = dashboard();
        dashboard.findViewById(entry).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // Fails at once if the entry started a different activity than expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the dashboard's own intent, so it receives whatever extras the
        // dashboard put in it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Returns null until the view exists and has an adapter, which tells waitFor the list is not
     * ready yet.
     */
    private static RecyclerView list(Activity screen, int id) {
        return waitFor(() -> {
            RecyclerView list = screen.findViewById(id);
            return list != null && list.getAdapter() != null ? list : null;
        });
    }

    /**
     * Robolectric does not lay out views on its own. An exact 1280x4000 measure and layout makes
     * the RecyclerView create children for its items, and the tall height leaves room for every
     * seeded card.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 4000);
    }

    /** The card named name, once the list shows it. */
    static View card(RecyclerView list, String name) {
        // The list is laid out again on each try, so items that load later become children and can
        // match. The name must equal the card's whole text.
        return waitFor(() -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.text_name)).getText().toString().equals(name)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** Long-presses the card and picks the option with this text from its adapter's popup. */
    static void choose(RecyclerView list, View card, String option) {
        PopupWindow before = popup(list);
        card.performLongClick();
        clickOption(waitFor(() -> {
            PopupWindow popup = popup(list);
            return popup != null && popup != before ? popup.getContentView().findViewById(R.id.recycler_popup) : null;
        }), option);
    }

    /**
     * getDeclaredField looks only at the adapter's own class, not its superclasses. A missing
     * field fails the test as an AssertionError.
     */
    private static PopupWindow popup(RecyclerView list) {
        try {
            Field field = list.getAdapter().getClass().getDeclaredField("popupWindow");
            field.setAccessible(true);
            return (PopupWindow) field.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static List<String> names(RecyclerView list) {
        // Idling the main looper first applies posted adapter updates, such as a search filter or
        // a new sort, before the names are read.
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        List<String> names = new ArrayList<>();
        // Names are read in child order, which after layout is the order the list shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theMoviesScreenShowsEachCardFilteredAndSorted() {
        // Seeded insertion order is the default order: Big Movie, Zulu Film, Alpha Doc.
        MovieSeriesActivity movies = openFromDashboard(R.id.ll_movies, MovieSeriesActivity.class);
        RecyclerView grid = list(movies, R.id.recycler_vod);
        View big = card(grid, "Big Movie");
        assertEquals(List.of("Big Movie", "Zulu Film", "Alpha Doc"), names(grid));
        assertEquals("Action", ((TextView) big.findViewById(R.id.text_description)).getText().toString());
        assertEquals(View.GONE, big.findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.VISIBLE, card(grid, "Zulu Film").findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.VISIBLE, card(grid, "Alpha Doc").findViewById(R.id.img_favourite).getVisibility());
        // Five cards share the width minus 30dp. For example, with widthPixels 320 and density 1
        // each card is (320 - 30) / 5 = 58 wide and 58 * 231 / 154 = 87 high.
        int width = (application.getResources().getDisplayMetrics().widthPixels
                - Math.round(30 * application.getResources().getDisplayMetrics().density)) / 5;
        assertEquals(width, big.getLayoutParams().width);
        assertEquals(width * 231 / 154, big.getLayoutParams().height);

        ((EditText) movies.findViewById(R.id.et_search)).setText("zu");
        assertEquals(List.of("Zulu Film"), names(grid));
        ((EditText) movies.findViewById(R.id.et_search)).setText("");
        movies.findViewById(R.id.btn_sort).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        // Latest orders by added, newest first, and is stored as movie sort type 2.
        sort.findViewById(R.id.ll_latest).performClick();
        sort.findViewById(R.id.btn_ok).performClick();
        assertEquals(List.of("Big Movie", "Alpha Doc", "Zulu Film"), names(grid));
        assertEquals(2, MyApplication.getInstance().getPrefManager().getMovieSortType());
        movies.findViewById(R.id.btn_sort).performClick();
        // Z-A puts Zulu Film first and Alpha Doc last.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_za).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(List.of("Zulu Film", "Big Movie", "Alpha Doc"), names(grid));
    }

    @Test
    public void aClickOpensTheDetailsAndFocusZoomsTheCard() {
        MovieSeriesActivity movies = openFromDashboard(R.id.ll_movies, MovieSeriesActivity.class);
        View big = card(list(movies, R.id.recycler_vod), "Big Movie");
        // The focus listener is called directly because Robolectric gives no view real focus.
        // Gaining focus scales the card to 1.16.
        big.getOnFocusChangeListener().onFocusChange(big, true);
        assertEquals(1.16f, big.getScaleX(), 0.001f);
        big.performClick();
        // The detail fragment is committed through the main looper, so the looper is idled before
        // the fragment container is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment details = movies.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(details instanceof MovieSeriesDetailFragment);
        assertEquals("Big Movie", ((TextView) movies.findViewById(R.id.tv_name)).getText().toString());
        // Opening the details also records the movie in the recent table as stream_type 'movie'.
        assertEquals("501", column("SELECT stream_id FROM recent WHERE stream_type = 'movie'"));
    }

    @Test
    public void playAsksTheParentalPinForALockedMovie() {
        MovieSeriesActivity movies = openFromDashboard(R.id.ll_movies, MovieSeriesActivity.class);
        RecyclerView grid = list(movies, R.id.recycler_vod);
        // An unlocked movie plays at once. Its URL ends in the stream id and container extension,
        // here 501.mp4.
        choose(grid, card(grid, "Big Movie"), "Play");
        Intent play = shadowOf(movies).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(base + "/movie/alice/secret/501.mp4", ((PlayerModel) play.getSerializableExtra("player_model")).getMedia_url());

        choose(grid, card(grid, "Zulu Film"), "Play");
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.et_password)).setText("9999");
        pin.findViewById(R.id.btn_ok).performClick();
        assertNull(shadowOf(movies).getNextStartedActivity());
        ((EditText) pin.findViewById(R.id.et_password)).setText(MyApplication.getInstance().getPrefManager().getParentalPassword());
        pin.findViewById(R.id.btn_ok).performClick();
        assertEquals(base + "/movie/alice/secret/502.mkv",
                ((PlayerModel) shadowOf(movies).getNextStartedActivity().getSerializableExtra("player_model")).getMedia_url());
    }

    @Test
    public void optionsOpenTheInfoKeepFavouritesAndPlayInAnotherApp() {
        addPlayerApp();
        MovieSeriesActivity movies = openFromDashboard(R.id.ll_movies, MovieSeriesActivity.class);
        RecyclerView grid = list(movies, R.id.recycler_vod);

        // The favourite flag is written in the background, so each database and cloud check waits
        // for it.
        choose(grid, card(grid, "Big Movie"), "Add to favourites");
        waitFor(() -> "1".equals(column("SELECT favourite FROM movies WHERE stream_id = '501'")));
        assertEquals(View.VISIBLE, card(grid, "Big Movie").findViewById(R.id.img_favourite).getVisibility());
        // The cloud line is tab-separated, with the movie's key built as favorite_ plus its stream
        // id.
        waitFor(() -> cloudItems(data).contains("alice\tfavorite\tmovie\tfavorite_501\t"));
        choose(grid, card(grid, "Alpha Doc"), "Remove from favourites");
        waitFor(() -> "0".equals(column("SELECT favourite FROM movies WHERE stream_id = '503'")));

        // Picking the player's package name sends the movie URL as the intent's data to that
        // package.
        choose(grid, card(grid, "Big Movie"), "org.example.player");
        Intent app = shadowOf(movies).getNextStartedActivity();
        assertEquals("org.example.player", app.getPackage());
        assertEquals(base + "/movie/alice/secret/501.mp4", app.getDataString());

        // Movie info shows the same details that a card click opens.
        choose(grid, card(grid, "Big Movie"), "Movie info");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Big Movie", ((TextView) movies.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aSeriesShowsItsEpisodesWhichPlay() {
        // A second series is added only here, so this test has two series favourites to tell
        // apart.
        insert("series", "num", 2, "name", "Moon Show", "series_id", "602", "category_name", "Sci-fi");
        MovieSeriesActivity series = openFromDashboard(R.id.ll_series, MovieSeriesActivity.class);
        RecyclerView grid = list(series, R.id.recycler_vod);
        // two series favourites are two lines in the cloud, and removing one leaves the other
        choose(grid, card(grid, "Space Show"), "Add to favourites");
        waitFor(() -> cloudItems(data).size() == 1);
        choose(grid, card(grid, "Moon Show"), "Add to favourites");
        waitFor(() -> cloudItems(data).size() == 2);
        choose(grid, card(grid, "Space Show"), "Remove from favourites");
        waitFor(() -> cloudItems(data).size() == 1);
        assertTrue(cloudItems(data).get(0).endsWith("\tfavorite_602"));
        // The sort button is hidden on the series screen.
        assertEquals(View.GONE, series.findViewById(R.id.btn_sort).getVisibility());
        choose(grid, card(grid, "Space Show"), "Series info");
        shadowOf(Looper.getMainLooper()).idle();
        // Series info shows the seeded plot in tv_description.
        assertEquals("In space", ((TextView) series.findViewById(R.id.tv_description)).getText().toString());
        RecyclerView episodes = list(series, R.id.hgSeason);
        View launch = card(episodes, "Launch");
        // Episode cards show their season as "Season N", and only the watched episode shows
        // flwatched.
        assertEquals("Season 1", ((TextView) launch.findViewById(R.id.text_description)).getText().toString());
        assertEquals(View.VISIBLE, launch.findViewById(R.id.flwatched).getVisibility());
        assertEquals(View.GONE, card(episodes, "Orbit").findViewById(R.id.flwatched).getVisibility());
        assertEquals(List.of("Launch", "Orbit"), names(episodes));

        // Episodes play from the Play option and from a plain click, each at a /series/ URL ending
        // in the episode id and extension.
        choose(episodes, card(episodes, "Orbit"), "Play");
        Intent play = shadowOf(series).getNextStartedActivity();
        assertEquals(base + "/series/alice/secret/7002.mp4", ((PlayerModel) play.getSerializableExtra("player_model")).getMedia_url());
        card(episodes, "Launch").performClick();
        assertEquals(base + "/series/alice/secret/7001.mp4",
                ((PlayerModel) shadowOf(series).getNextStartedActivity().getSerializableExtra("player_model")).getMedia_url());
    }

    @Test
    public void theHistoryScreenRemovesARecentMovie() {
        // The series is recorded first and the movie second. The list shows the movie before the
        // series.
        DatabaseHelper.getInstance(application).addRecent(connection.getUid(), "601", "series");
        DatabaseHelper.getInstance(application).addRecent(connection.getUid(), "501", "movie");
        UniversalSearchHistoryLiveActivity history = openFromDashboard(R.id.ll_recent, UniversalSearchHistoryLiveActivity.class);
        RecyclerView recent = list(history, R.id.recycler_vod);
        card(recent, "Space Show");
        assertEquals(List.of("Big Movie", "Space Show"), names(recent));
        choose(recent, card(recent, "Big Movie"), "Remove from recent");
        // Only the movie's recent row is deleted; the series row stays.
        waitFor(() -> names(recent).equals(List.of("Space Show")));
        assertEquals("series", column("SELECT group_concat(stream_type) FROM recent"));
        choose(recent, card(recent, "Space Show"), "Add to favourites");
        // A series favourited from this screen sends a line with an extra field, unlike the movie
        // line in the other tests.
        waitFor(() -> cloudItems(data).equals(List.of("alice\tfavorite\tseries\tfavorite_\tfavorite_601")));

        // A click on a recent series opens MovieSeriesActivity with media_type "series".
        card(recent, "Space Show").performClick();
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(MovieSeriesActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("series", details.getStringExtra("media_type"));
    }

    @Test
    public void theLayoutDialogChoosesEachDashboardWithItsRows() {
        addPlayerApp();
        DatabaseHelper.getInstance(application).addRecent(connection.getUid(), "601", "series");
        DatabaseHelper.getInstance(application).addRecent(connection.getUid(), "501", "movie");
        // Each row holds the layout option's view id, the dashboard fragment it should show, and
        // the card rows to read. The sixteen layout has separate movie and series rows, so their
        // names are joined in order.
        Object[][] layouts = {
                {R.id.type_2, DashboardFourteenFragment.class, new int[]{R.id.vodserieshg}},
                {R.id.type_3, DashboardFifteenFragment.class, new int[]{R.id.vodserieshg}},
                {R.id.type_4, DashboardSixTeenFragment.class, new int[]{R.id.vodserieshg, R.id.seriesHG}},
        };
        for (Object[] layout : layouts) {
            // Dashboards built later in the loop share the database, recents and favourites with
            // earlier ones.
            DashBoardActivity dashboard = dashboard();
            // Clicking the logo opens the layout dialog.
            dashboard.findViewById(R.id.app_logo).performClick();
            ShadowDialog.getLatestDialog().findViewById((Integer) layout[0]).performClick();
            assertEquals(layout[1], dashboard.currentFragment.getClass());
            assertEquals("alice", ((TextView) dashboard.findViewById(R.id.tv_account_name)).getText().toString());
            List<String> shown = new ArrayList<>();
            for (int row : (int[]) layout[2]) {
                RecyclerView cards = list(dashboard, row);
                // A row counts as loaded only once it has names. An empty list maps to null so
                // waitFor keeps trying.
                shown.addAll(waitFor(() -> names(cards).isEmpty() ? null : names(cards)));
            }
            assertEquals(List.of("Big Movie", "Space Show"), shown);
            RecyclerView first = list(dashboard, ((int[]) layout[2])[0]);
            choose(first, card(first, "Big Movie"), "org.example.player");
            assertEquals(base + "/movie/alice/secret/501.mp4", shadowOf(dashboard).getNextStartedActivity().getDataString());
            // the row's favourite change reaches the cloud: added on fourteen and sixteen, removed on fifteen
            boolean add = layout[1] != DashboardFifteenFragment.class;
            choose(first, card(first, "Big Movie"), add ? "Add to favourites" : "Remove from favourites");
            waitFor(() -> cloudItems(data).equals(add ? List.of("alice\tfavorite\tmovie\tfavorite_501\t") : List.of()));
            card(first, "Big Movie").performClick();
            Intent details = shadowOf(dashboard).getNextStartedActivity();
            // A card click passes the movie as a VodModel in "detail_item". Building
            // MovieSeriesActivity from that intent shows its details.
            assertEquals("Big Movie", ((VodModel) details.getSerializableExtra("detail_item")).getName());
            MovieSeriesActivity screen = Robolectric.buildActivity(MovieSeriesActivity.class, details).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Big Movie", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        }
        // the choice is kept
        assertEquals(DashboardSixTeenFragment.class, dashboard().currentFragment.getClass());
        // A second new dashboard checks that the logo carries a content description.
        assertFalse(((ImageView) dashboard().findViewById(R.id.app_logo)).getContentDescription().toString().isEmpty());
    }
}
