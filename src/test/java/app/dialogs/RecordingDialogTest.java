/*
 * Drives the start-recording dialogs of CustomDialogs under Robolectric, using helpers shared with
 * CustomDialogsTest to open activities, act on views of the newest dialog and read their text or
 * error back. Each test starts from LiveTVActivity and a channel on connection 3 built in
 * openLiveTv. It then checks what the dialog leaves behind: the next started intent, rows in the
 * recordings table, alarms in the shadow AlarmManager, or the recording path in preferences. The
 * cases are the immediate hand-off to the recording plugin, a scheduled recording with its alarm,
 * input validation, slot overlap, the date and time pickers, and the folder browser.
 */
package app.dialogs;

import static app.dialogs.CustomDialogsTest.click;
import static app.dialogs.CustomDialogsTest.error;
import static app.dialogs.CustomDialogsTest.latest;
import static app.dialogs.CustomDialogsTest.open;
import static app.dialogs.CustomDialogsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.LiveChannelsTest;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.activities.LiveTVActivity247;
import com.ixsalin.iptv.android.activities.SettingsFragmentActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelModel247;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import constants.AppConstants;

/** Recording a channel: the start-recording dialogs, their pickers and the scheduled recordings. */
@RunWith(RobolectricTestRunner.class)
public class RecordingDialogTest {

    /**
     * Handed to every dialog; the tests expect it back unchanged as the plugin's downloadUrl and
     * in the stored row's url column.
     */
    private static final String STREAM = "http://127.0.0.1:8765/live/alice/secret/7.ts";
    /**
     * Format of the start and end fields. It keeps only minutes, so a time must pass through
     * format and parse before it can equal a stored millisecond value. Locale.US keeps the parse
     * independent of the default locale.
     */
    private static final SimpleDateFormat PICKER = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);

    private Context app;
    private LiveTVActivity host;
    private LiveChannelModel channel;

    @Before
    public void openLiveTv() {
        // Application context, used to reach the database and the alarm service.
        app = RuntimeEnvironment.getApplication();
        host = open(LiveTVActivity.class);
        channel = new LiveChannelModel();
        channel.setName("News 24");
        channel.setConnection_id(3);
    }

    /**
     * The same text goes in as the channel's name and as the name argument; the default file name
     * checked in the first test starts with it.
     */
    private void showDialog() {
        CustomDialogs.showStartRecordingDialog(host, channel, "News 24", STREAM, CustomDialogsTest.connection());
    }

    /**
     * Writes straight into a field of the newest dialog, so the id must belong to that dialog, or
     * findViewById returns null and setText throws.
     */
    private static void type(int id, String value) {
        ((TextView) latest().findViewById(id)).setText(value);
    }

    @Test
    public void timedRecordingGoesToThePluginSettingsWhenItIsMissing() {
        showDialog();
        assertTrue(text(R.id.et_name).startsWith("News 24_"));
        assertEquals(MyApplication.getInstance().getPrefManager().getRecordingPath(), text(R.id.text_recording_path));
        // Contains a space and a slash; the plugin test shows both become underscores and ".mp4"
        // is appended, so "News 24/7" turns into "News_24_7.mp4".
        type(R.id.et_name, "News 24/7");
        type(R.id.et_duration, "30");
        // With valid input but no plugin installed, OK still closes the dialog and starts the
        // settings screen instead of recording.
        assertFalse(click(R.id.btn_ok).isShowing());

        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once.
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsFragmentActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(AppConstants.SETTINGS_REQUEST_NAME, settings.getStringExtra("req_name"));
        assertEquals(12, settings.getIntExtra("req_tag", 0));
        assertEquals("Recording Plugin", settings.getStringExtra("reqfor"));
        assertEquals("alice", ((ConnectionInfoModel) settings.getSerializableExtra("connectionInfoModel")).getUsername());
    }

    @Test
    public void timedRecordingGoesToThePlugin() {
        // Registers an app under the plugin package that answers ACTION_SEND, which makes OK hand
        // off to the plugin instead of opening settings.
        LiveChannelsTest.installApp(AppConstants.recordingPluginPackage, Intent.ACTION_SEND);
        showDialog();
        type(R.id.et_name, "News 24/7");
        type(R.id.et_duration, "30");
        click(R.id.btn_ok);

        // The hand-off goes through a chooser; the plugin intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent record = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConstants.recordingPluginPackage, record.getPackage());
        assertEquals("News_24_7.mp4", record.getStringExtra("recoding_file_name"));
        assertEquals(STREAM, record.getStringExtra("downloadUrl"));
        // The typed "30" arrives as the int extra 30, the length in minutes.
        assertEquals(30, record.getIntExtra("minute", 0));
        // This flag is sent as the string "true", not as a boolean extra.
        assertEquals("true", record.getStringExtra("getdirectrecord"));
        assertEquals(MyApplication.getInstance().getPrefManager().getRecordingPath(), record.getStringExtra("path"));
    }

    @Test
    public void wrongRecordingInputShowsItsErrorAndKeepsTheDialog() {
        showDialog();
        // Validation runs in a fixed order: name, then duration; each failing click leaves the
        // dialog open with the error on one field.
        type(R.id.et_name, "");
        click(R.id.btn_ok);
        assertEquals("Enter a name.", error(R.id.et_name).toString());
        type(R.id.et_name, "Match");
        click(R.id.btn_ok);
        assertEquals("Enter the duration in minutes.", error(R.id.et_duration).toString());

        // With the schedule fields open, the duration is still empty but no longer flagged; the
        // start time is checked in its place.
        click(R.id.header_schedule_recording);
        assertEquals(View.VISIBLE, latest().findViewById(R.id.ll_schedule_recording_field).getVisibility());
        click(R.id.btn_ok);
        assertEquals("Enter the start time.", error(R.id.et_start_time).toString());
        // One hour in milliseconds.
        long hour = 3_600_000;
        // A start one hour in the past with an end one hour ahead fails the check that the start
        // lies in the future.
        type(R.id.et_start_time, PICKER.format(System.currentTimeMillis() - hour));
        type(R.id.et_end_time, PICKER.format(System.currentTimeMillis() + hour));
        click(R.id.btn_ok);
        assertEquals("Start time should be grater than current time.", error(R.id.et_start_time).toString());
        // Start two hours ahead and end still one hour ahead, so the end now comes before the
        // start.
        type(R.id.et_start_time, PICKER.format(System.currentTimeMillis() + 2 * hour));
        click(R.id.btn_ok);
        assertEquals("End time should be grater than start time.", error(R.id.et_end_time).toString());
        assertTrue(latest().isShowing());
        // None of the rejected attempts stored a row.
        assertEquals(0, DatabaseHelper.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT id FROM recordings", null).getCount());
    }

    @Test
    public void scheduledRecordingIsStoredWithItsAlarmAndCanBeDeleted() throws Exception {
        // The 24/7 variant of the dialog and model; its connection id 3 comes back in the row's
        // connection_id column.
        LiveChannelModel247 channel247 = new LiveChannelModel247();
        channel247.setName("Cartoons");
        channel247.setConnection_id(3);
        LiveTVActivity247 screen = open(LiveTVActivity247.class);
        CustomDialogs.showStartRecordingDialog247(screen, channel247, "Cartoons", STREAM, CustomDialogsTest.connection());
        click(R.id.header_schedule_recording);
        type(R.id.et_name, "Morning show");
        // One day ahead (86_400_000 ms), rounded down to the minute by format and parse, so the
        // stored start_time can equal start exactly.
        long start = PICKER.parse(PICKER.format(System.currentTimeMillis() + 86_400_000)).getTime();
        type(R.id.et_start_time, PICKER.format(start));
        // 5_400_000 ms is 90 minutes; the alarm's plugin intent later carries minute 90, the span
        // from start to end.
        type(R.id.et_end_time, PICKER.format(start + 5_400_000));
        // No plugin is installed in this test, yet scheduling succeeds and closes the dialog.
        assertFalse(click(R.id.btn_ok).isShowing());

        long id;
        try (Cursor row = DatabaseHelper.getInstance(app).getReadableDatabase().rawQuery(
                "SELECT id, connection_id, show_name, channel_name, start_time, end_time, url, status FROM recordings", null)) {
            assertTrue(row.moveToFirst());
            id = row.getLong(0);
            assertEquals(3, row.getLong(1));
            // "Morning show" is stored as "Morning_show.mp4", the same renaming as on the
            // immediate path.
            assertEquals("Morning_show.mp4", row.getString(2));
            assertEquals("Cartoons", row.getString(3));
            assertEquals(start, row.getLong(4));
            assertEquals(start + 5_400_000, row.getLong(5));
            assertEquals(STREAM, row.getString(6));
            assertEquals("Pending", row.getString(7));
        }
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm fires at the start time, and its PendingIntent holds the plugin intent that
        // will record.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(start, alarm.getTriggerAtMs());
        Intent record = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AppConstants.recordingPluginPackage, record.getPackage());
        assertEquals(90, record.getIntExtra("minute", 0));

        CustomDialogs.deleteScheduledRecording(id);
        // Polls up to 500 times at 10 ms, about five seconds, so the final check also holds if the
        // delete completes after the call returns.
        for (int i = 0; i < 500 && DatabaseHelper.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT id FROM recordings", null).getCount() > 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(0, DatabaseHelper.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT id FROM recordings", null).getCount());
    }

    @Test
    public void timeOverlapTellsAClashFromNone() throws Exception {
        // A fixed date keeps the test independent of the current time; only differences between
        // the four values matter.
        long ten = PICKER.parse("02-01-2030 10:00").getTime();
        long hour = 3_600_000;
        // Slots that only touch at an end point count as free, in either direction. A partial
        // overlap on either side, an identical slot, or one that encloses the other is a clash.
        assertTrue(CustomDialogs.isTimeSlotFree(ten, ten + hour, ten + hour, ten + 2 * hour));
        assertTrue(CustomDialogs.isTimeSlotFree(ten, ten + hour, ten - hour, ten));
        assertFalse(CustomDialogs.isTimeSlotFree(ten, ten + hour, ten + hour / 2, ten + 2 * hour));
        assertFalse(CustomDialogs.isTimeSlotFree(ten, ten + hour, ten - hour, ten + hour / 2));
        assertFalse(CustomDialogs.isTimeSlotFree(ten, ten + hour, ten, ten + hour));
        assertFalse(CustomDialogs.isTimeSlotFree(ten, ten + hour, ten - hour, ten + 2 * hour));
    }

    @Test
    public void startAndEndArePickedAsDateAndTime() {
        showDialog();
        // Kept because latest() returns the picker dialogs from here on.
        Dialog recording = latest();
        click(R.id.header_schedule_recording);
        click(R.id.et_start_time);
        DatePickerDialog date = (DatePickerDialog) latest();
        // DatePicker months start at 0, so month 0 is January and the field reads "02-01-2030".
        date.updateDate(2030, 0, 2);
        // Confirming the date opens a time picker, and confirming that writes both into the start
        // field.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog time = (TimePickerDialog) latest();
        time.updateTime(13, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the pickers before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02-01-2030 13:45", ((TextView) recording.findViewById(R.id.et_start_time)).getText().toString());
    }

    @Test
    public void folderPickerBrowsesTheDeviceAndSetsTheRecordingPath() {
        // Creates a Movies folder on primary storage so the browser has a folder to enter.
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        assertTrue(new File(primary, "Movies").mkdirs());
        showDialog();
        Dialog recording = latest();
        click(R.id.btn_change_directory);
        // The browser starts at /storage and hides its OK button until a folder is entered.
        assertEquals("/storage", text(R.id.text_current_folder));
        assertEquals(View.GONE, latest().findViewById(R.id.btn_ok).getVisibility());

        // "Internal storage" is the entry that leads to the primary storage directory.
        clickItem("Internal storage");
        assertEquals(primary, text(R.id.text_current_folder));
        assertEquals(View.VISIBLE, latest().findViewById(R.id.btn_ok).getVisibility());
        clickItem("..");
        assertEquals("/storage", text(R.id.text_current_folder));
        clickItem("Internal storage");
        clickItem("Movies");
        assertEquals(primary + "/Movies", text(R.id.text_current_folder));
        // OK saves the folder both in preferences and in the recording dialog's path label, and
        // closes the browser.
        assertFalse(click(R.id.btn_ok).isShowing());

        assertEquals(primary + "/Movies", MyApplication.getInstance().getPrefManager().getRecordingPath());
        assertEquals(primary + "/Movies", ((TextView) recording.findViewById(R.id.text_recording_path)).getText().toString());

        // Robolectric puts the app's files on a volume of its own, outside the primary storage
        String appFiles = app.getExternalFilesDirs(null)[0].getAbsolutePath();
        // The volume root is the part of the app files path before "/Android/".
        String volume = appFiles.substring(0, appFiles.indexOf("/Android/"));
        recording.findViewById(R.id.btn_change_directory).performClick();
        clickItem(new File(volume).getName());
        // Entering this volume without a grant shows an instruction instead of its folders, and OK
        // then asks for a document tree.
        assertEquals("The app needs write access to " + volume + ". Choose that folder on the next screen and allow access.",
                text(R.id.text_instruction));
        click(R.id.btn_ok);
        Intent tree = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.getAction());

        // once the user grants a folder, the volume opens without asking
        Uri granted = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        // Returning a tree URI stores it as the external URL preference.
        shadowOf(host).receiveResult(tree, Activity.RESULT_OK, new Intent().setData(granted));
        assertEquals(granted.toString(), MyApplication.getInstance().getPrefManager().getExternalUrl());
        recording.findViewById(R.id.btn_change_directory).performClick();
        clickItem(new File(volume).getName());
        // With the grant saved, the same entry now opens the volume directly.
        assertEquals(volume, text(R.id.text_current_folder));
    }

    /**
     * Looks only at rows the RecyclerView has laid out, so an entry off screen counts as not
     * listed. After the click it idles the main looper so the new folder shows before the next
     * assertion.
     */
    private void clickItem(String name) {
        RecyclerView list = latest().findViewById(R.id.recycler_storage);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.text_name);
            if (item.getText().toString().equals(name)) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
