/*
 * Robolectric tests for the settings grid, the speed test page, the reminders list and the
 * category dialog on the live TV screen, each opened the way the app opens it. setUp starts the
 * stub server and saves a connection. Reminders and categories are written straight into the
 * database, with times relative to now. Lists are measured and laid out by hand, because
 * Robolectric does no layout, before their children are read.
 */
package com.ixsalin.iptv.android.activities;

import static com.ixsalin.iptv.android.activities.LiveChannelsTest.clickOption;
import static com.ixsalin.iptv.android.activities.LiveChannelsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.l19.CategoryAddFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModelforsc;
import com.ixsalin.iptv.android.services.MyIntentService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.vod.RecordingAdapter;
import stub.StubServer;

/** Settings, reminders and the category dialog, each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRemindersTest {

    /**
     * One minute in milliseconds, for reminder times and alarm times.
     */
    private static final long MINUTE = 60_000;

    private Application application;
    private StubServer server;
    private ConnectionInfoModel connection;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        // The data directory only feeds the stub; this class reads no cloud items from it.
        Path data = Files.createTempDirectory("stub-data");
        server = LiveChannelsTest.startStub(data);
        connection = LiveChannelsTest.saveConnection();
    }

    @After
    public void stopStubServer() {
        server.stop();
    }

    /**
     * The next started intent is always built as SettingsFragmentActivity, whatever its component.
     * So this helper is only used with entries that open that activity. The unchecked cast fails
     * at the call site if the caller expects another type.
     */
    private <A extends android.app.Activity> A openFromDashboard(int entry) {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class,
                new Intent(application, DashBoardActivity.class).putExtra("connectionInfoModel", connection)).setup().get();
        dashboard.findViewById(entry).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        A screen = (A) Robolectric.buildActivity(SettingsFragmentActivity.class, next).setup().get();
        return screen;
    }

    /**
     * Unlike a bare adapter check, this waits until layout has produced at least one child, so
     * callers can index children at once.
     */
    private static RecyclerView laidOut(android.app.Activity screen, int id) {
        return waitFor(() -> {
            RecyclerView list = screen.findViewById(id);
            if (list.getAdapter() == null) return null;
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1280, 4000);
            return list.getChildCount() > 0 ? list : null;
        });
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the window's whole view tree, including views inside fragments.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void theSettingsShowTheirCardsAndOpenTheirPages() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class,
                new Intent(application, DashBoardActivity.class).putExtra("connectionInfoModel", connection)).setup().get();
        // The settings label must actually be on screen, not just present in the layout.
        assertTrue(dashboard.findViewById(R.id.txt_lable_setting).isShown());
        assertEquals("Settings", text(dashboard, R.id.txt_lable_setting));
        SettingsFragmentActivity settings = openFromDashboard(R.id.ll_settings);
        RecyclerView grid = laidOut(settings, R.id.recycler_settings);
        // The settings grid shows four cards.
        assertEquals(4, grid.getChildCount());
        View speedTest = grid.getChildAt(0);
        assertEquals("Speed test", text(speedTest, R.id.txt_setting_name));
        assertNotNull(((ImageView) speedTest.findViewById(R.id.iv_setting_image)).getDrawable());
        // Five cards share the width minus 15dp. For example, with widthPixels 320 and density 1
        // each card is (320 - 15) / 5 = 61 wide.
        int side = (application.getResources().getDisplayMetrics().widthPixels
                - Math.round(15 * application.getResources().getDisplayMetrics().density)) / 5;
        assertEquals(side, speedTest.getLayoutParams().width);
        // at the screen's width the cards sit side by side without overlapping
        View content = settings.findViewById(android.R.id.content);
        int width = application.getResources().getDisplayMetrics().widthPixels;
        // The content is measured at the real screen width instead of 1280, so the overlap check
        // uses the width a device would have.
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, width, 4000);
        assertTrue(grid.getChildAt(1).getLeft() >= grid.getChildAt(0).getRight());

        // The focus listener is called directly. Focusing the second card writes its title into
        // text_focused.
        grid.getChildAt(1).getOnFocusChangeListener().onFocusChange(grid.getChildAt(1), true);
        assertEquals("Reminders", text(settings, R.id.text_focused));
        // A long press on the fourth card starts an activity, with the request name in the
        // "reqfor" extra.
        grid.getChildAt(3).performLongClick();
        Intent plugin = shadowOf(settings).getNextStartedActivity();
        assertEquals("Purple MX Plugin", plugin.getStringExtra("reqfor"));
        speedTest.performClick();
        // The speed test card starts another SettingsFragmentActivity, built here from that intent
        // to show its start button.
        SettingsFragmentActivity page = Robolectric.buildActivity(SettingsFragmentActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertNotNull(page.findViewById(R.id.startButton));
    }

    @Test
    @Config(qualifiers = "television")
    public void onATvSixSettingsCardsFillARow() {
        SettingsFragmentActivity settings = openFromDashboard(R.id.ll_settings);
        View card = laidOut(settings, R.id.recycler_settings).getChildAt(0);
        int side = (application.getResources().getDisplayMetrics().widthPixels
                - Math.round(15 * application.getResources().getDisplayMetrics().density)) / 6;
        assertEquals(side, card.getLayoutParams().height);
    }

    @Test
    public void theSpeedTestMeasuresAgainstTheServer() {
        SettingsFragmentActivity page = Robolectric.buildActivity(SettingsFragmentActivity.class,
                new Intent(application, SettingsFragmentActivity.class).putExtra("req_name", SettingsFragmentActivity.SPEED_TEST)
                        .putExtra("connectionInfoModel", connection)).setup().get();
        page.findViewById(R.id.startButton).performClick();
        // Only the upload result is waited for; ping and download must already have been filled by
        // then.
        waitFor(() -> text(page, R.id.uploadTextView).endsWith("Mbps"));
        assertTrue(text(page, R.id.pingTextView).endsWith(" ms"));
        assertTrue(text(page, R.id.downloadTextView).endsWith("Mbps"));
        // after a failed request the test can be started again
        server.stop();
        page.findViewById(R.id.startButton).performClick();
        assertFalse(page.findViewById(R.id.startButton).isEnabled());
        waitFor(() -> page.findViewById(R.id.startButton).isEnabled());
        assertEquals("Something went wrong. Try again.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * stream_id is the channel name's length followed by "0": "News" gives "40", which matches the
     * channel row the reminder test inserts. Returns the new row id, which that test also uses as
     * the alarm's request code.
     */
    private long addReminder(String channel, String programme, long start, long end) {
        ContentValues v = new ContentValues();
        v.put("connection_id", connection.getUid());
        v.put("channel_name", channel);
        v.put("stream_id", channel.length() + "0");
        v.put("programme_title", programme);
        v.put("start_time", start);
        v.put("end_time", end);
        return DatabaseHelper.getInstance(application).getWritableDatabase().insert("reminders", null, v);
    }

    /** The section whose title is title. */
    private static View section(RecyclerView sections, String title) {
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (text(sections.getChildAt(i), R.id.txtfreelable).equals(title)) return sections.getChildAt(i);
        }
        throw new AssertionError(title + " is not shown");
    }

    /**
     * The inner list is laid out at 1280x2000 so its reminder rows exist as children.
     */
    private static RecyclerView rows(View section) {
        RecyclerView rows = section.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1280, 2000);
        return rows;
    }

    @Test
    public void remindersShowInTheirSectionsPlayAndAreDeleted() {
        long now = System.currentTimeMillis();
        // Started 10 minutes ago and ends in 50, so it is running now. The other two ended an hour
        // ago and start tomorrow at noon. Today's section therefore stays empty.
        long running = addReminder("News", "Morning show", now - 10 * MINUTE, now + 50 * MINUTE);
        addReminder("Sports", "Old match", now - 120 * MINUTE, now - 60 * MINUTE);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 12);
        addReminder("Movies", "Matinee", tomorrow.getTimeInMillis(), tomorrow.getTimeInMillis() + 90 * MINUTE);
        AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        // The alarm's request code is the running reminder's row id and its intent targets
        // MyIntentService. Deleting the reminder must cancel this alarm, which the null check at
        // the end verifies.
        alarms.set(AlarmManager.RTC_WAKEUP, now + 50 * MINUTE, PendingIntent.getBroadcast(application, (int) running,
                new Intent(application, MyIntentService.class), PendingIntent.FLAG_MUTABLE));

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class,
                new Intent(application, DashBoardActivity.class).putExtra("connectionInfoModel", connection)).setup().get();
        assertTrue(dashboard.findViewById(R.id.iv_reminder_list).isShown());
        SettingsFragmentActivity reminders = openFromDashboard(R.id.iv_reminder_list);
        RecyclerView sections = laidOut(reminders, R.id.recycler_reminders);
        // The title counts all three reminders, including the ended one.
        assertEquals("Reminders (3)", text(reminders, R.id.text_title));
        View current = section(sections, "Currently Running Reminder");
        assertEquals("1 Reminders", text(current, R.id.txthowmuch));
        assertEquals("No Reminder found for Today", text(section(sections, "Today"), R.id.text_no_data));
        assertEquals("1 Reminders", text(section(sections, "Tomorrow"), R.id.txthowmuch));
        assertEquals("1 Reminders", text(section(sections, "Reminded and Ended"), R.id.txthowmuch));
        View row = rows(current).getChildAt(0);
        assertEquals("Morning show", text(row, R.id.text_programme));

        // A click on a reminder row opens RemainderTVActivity with its channel as
        // "currentPlayingChannel".
        row.performClick();
        Intent play = shadowOf(reminders).getNextStartedActivity();
        assertEquals(RemainderTVActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("News", ((LiveChannelModelforsc) play.getSerializableExtra("currentPlayingChannel")).getName());
        // A live channel with stream_id "40" matches the News reminder, so the reminder screen
        // finds its link.
        ContentValues channel = new ContentValues();
        channel.put("connection_id", connection.getUid());
        channel.put("stream_id", "40");
        channel.put("stream_type", "live");
        channel.put("link_m3u8", "http://127.0.0.1:1/news.m3u8");
        DatabaseHelper.getInstance(application).getWritableDatabase().insert("channels", null, channel);
        RemainderTVActivity tv = Robolectric.buildActivity(RemainderTVActivity.class, play).setup().get();
        assertEquals("News", text(tv, R.id.text_channel_title));
        // the channel's own link, as live TV plays it
        assertEquals("http://127.0.0.1:1/news.m3u8", shadowOf((VideoView) tv.findViewById(R.id.video_view)).getVideoURIString());

        row.findViewById(R.id.btn_options).performClick();
        // The section view is itself a RecordingAdapter.ReminderView, and its public popupWindow
        // holds the row's options.
        PopupWindow popup = ((RecordingAdapter.ReminderView) current).popupWindow;
        clickOption(popup.getContentView().findViewById(R.id.recycler_popup), "Delete");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        // Deleting updates the section's count, its rows and the screen title without reopening
        // the screen.
        assertEquals("0 Reminders", text(current, R.id.txthowmuch));
        assertEquals(0, rows(current).getChildCount());
        assertEquals("Reminders (2)", text(reminders, R.id.text_title));
        waitFor(() -> "Reminder Removed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        // The reminder's row is gone from the database, not just from the list.
        try (Cursor c = DatabaseHelper.getInstance(application).getReadableDatabase()
                .rawQuery("SELECT id FROM reminders WHERE id = " + running, null)) {
            assertEquals(0, c.getCount());
        }
    }

    private void addCategory(String mediaType, String name) {
        ContentValues v = new ContentValues();
        v.put("connection_id", connection.getUid());
        v.put("media_type", mediaType);
        v.put("category_name", name);
        DatabaseHelper.getInstance(application).getWritableDatabase().insert("categories", null, v);
    }

    @Test
    public void theCategoryDialogRemovesACategoryFromTheScreensMenu() {
        // Two live categories and one movie category. Only the live ones appear in the live
        // screen's menu, joined by " · ".
        addCategory("live", "News");
        addCategory("live", "Sports");
        addCategory("movie", "Action");
        ActivityController<LiveTVActivity> controller = Robolectric.buildActivity(LiveTVActivity.class,
                new Intent(application, LiveTVActivity.class).putExtra("connectionInfoModel", connection)).setup();
        waitFor(() -> text(controller.get(), R.id.text_menu).equals("News · Sports"));
        controller.get().findViewById(R.id.btn_categories).performClick();
        // The category dialog is shown through the main looper, so the looper is idled before the
        // screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // a rotation while the dialog shows: the framework rebuilds the screen and the dialog
        LiveTVActivity screen = controller.recreate().get();
        TextView menu = screen.findViewById(R.id.text_menu);
        // The recreated screen gets the restored dialog back by its tag.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CategoryAddFragment.TAG);
        View content = dialog.requireView();
        assertEquals("Tap a category to remove it", text(content, R.id.title));
        // The dialog's list is laid out at 600 wide and counts as ready only when it shows both
        // live categories.
        RecyclerView categories = waitFor(() -> {
            RecyclerView list = content.findViewById(R.id.recycler_sf);
            if (list.getAdapter() == null) return null;
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 2000);
            return list.getChildCount() == 2 ? list : null;
        });
        assertEquals("News", text(categories.getChildAt(0), R.id.text_category));
        // Tapping News removes it from the database and from the recreated screen's menu. The
        // movie category is left alone.
        categories.getChildAt(0).performClick();
        waitFor(() -> menu.getText().toString().equals("Sports"));
        assertEquals("Sports,Action", column("SELECT group_concat(category_name) FROM categories"));
    }

    /**
     * Returns the first column of the first row, or null when the query yields no rows.
     */
    private String column(String sql) {
        try (Cursor c = DatabaseHelper.getInstance(application).getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
