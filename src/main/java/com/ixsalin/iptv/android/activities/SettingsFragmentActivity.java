/*
 * One activity class serves every settings screen. onCreate picks a page from the "req_name" extra
 * and each page builds its own layout, while the grid page starts a new instance of this class
 * with the chosen card's page, plugin name and connection. The speed test chains three timed
 * requests through measure, each one started from the previous one's success callback. The
 * reminders page sorts the connection's reminders into five shared lists in the background, then
 * hands those same lists to RecordingAdapter with a callback that recounts them for the title.
 */
package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.models.BaseFakeModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModelforsc;
import com.ixsalin.iptv.android.models.SettingModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.function.LongConsumer;

import app.dialogs.PlaybackHelper;
import app.ui.binding.SpeedTestBinding;
import app.vod.RecordingAdapter;
import app.vod.SettingAdapter;
import constants.AppConstants;
import network.RequestCallback;
import okhttp3.RequestBody;
import tasks.BackgroundTask;
import tasks.ServerRequestTask;

/**
 * The settings of the playlist it is opened with (extra "connectionInfoModel"): the grid of its
 * pages, or the page of extra "req_name": the speed test, the reminders, or (AppConstants
 * .SETTINGS_REQUEST_NAME) the page of the plugin named by "reqfor", which installs it.
 */
public class SettingsFragmentActivity extends AppCompatActivity implements SettingAdapter.SettingItemListener {

    public static final String SPEED_TEST = "speed_test";
    public static final String REMINDERS = "reminders";
    private static final int SPEED_TEST_BYTES = 1_000_000;

    private final ArrayList<SettingModel> settings = new ArrayList<>();
    /**
     * Filled once by showReminders and handed to RecordingAdapter as these same list objects;
     * showReminderCount sums them, so the count reflects any change made to them.
     */
    private final List<LiveChannelModelforsc> current = new ArrayList<>(), today = new ArrayList<>(),
            tomorrow = new ArrayList<>(), future = new ArrayList<>(), ended = new ArrayList<>();
    private ConnectionInfoModel connectionInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionInfoModel = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        String page = getIntent().getStringExtra("req_name");
        // A missing or unknown req_name falls through to the grid of pages.
        if (AppConstants.SETTINGS_REQUEST_NAME.equals(page)) {
            showPluginPage(getIntent().getStringExtra("reqfor"));
        } else if (SPEED_TEST.equals(page)) {
            showSpeedTest();
        } else if (REMINDERS.equals(page)) {
            showReminders();
        } else {
            showSettings();
        }
    }

    private void showSettings() {
        setContentView(R.layout.activity_settings);
        // Each card carries the page to open and, for the two plugin cards, the plugin name sent
        // as "reqfor"; the first two cards have none.
        settings.add(new SettingModel(getString(R.string.str_speed_test), R.drawable.ic_setting_speed_test, SPEED_TEST, null));
        settings.add(new SettingModel(getString(R.string.str_reminders), R.drawable.ic_setting_reminders, REMINDERS, null));
        settings.add(new SettingModel(getString(R.string.str_recording_plugin), R.drawable.ic_setting_plugin,
                AppConstants.SETTINGS_REQUEST_NAME, "Recording Plugin"));
        settings.add(new SettingModel(getString(R.string.str_time_shift_plugin), R.drawable.ic_setting_plugin,
                AppConstants.SETTINGS_REQUEST_NAME, "Purple MX Plugin"));
        RecyclerView grid = findViewById(R.id.recycler_settings);
        // Six columns on a TV device, five otherwise.
        grid.setLayoutManager(new GridLayoutManager(this, PlaybackHelper.isTvDevice(this) ? 6 : 5));
        grid.setAdapter(new SettingAdapter(this, settings, this));
    }

    @Override
    public void onItemClick(SettingAdapter.SettingViewHolder holder, int position) {
        SettingModel setting = settings.get(position);
        // Every page opens as a new activity on top of the grid, so back returns to it; the
        // connection is passed on because the reminders page reads its uid.
        startActivity(new Intent(this, SettingsFragmentActivity.class).putExtra("req_name", setting.getPage())
                .putExtra("reqfor", setting.getReqfor()).putExtra("connectionInfoModel", connectionInfoModel));
    }

    /** The focused card is named above the grid. */
    @Override
    public void onItemFocus(SettingAdapter.SettingViewHolder holder, int position) {
        ((TextView) findViewById(R.id.text_focused)).setText(settings.get(position).getSettingname());
    }

    @Override
    public void onItemLongClick(SettingAdapter.SettingViewHolder holder, int position) {
        // A long press acts as a tap.
        onItemClick(holder, position);
    }

    private void showPluginPage(String plugin) {
        setContentView(R.layout.activity_plugin_settings);
        ((TextView) findViewById(R.id.text_title)).setText(plugin);
        // Only the exact name "Recording Plugin" picks the recording plugin package; any other
        // name, null included, picks the MX plugin package.
        String pluginPackage = "Recording Plugin".equals(plugin) ? AppConstants.recordingPluginPackage : AppConstants.mxPluginPackage;
        // The market: URI asks a store app to show the plugin's page, where it can be installed.
        findViewById(R.id.btn_install).setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pluginPackage))));
    }

    /** Ping, download and upload against the remote config's speed test URL, one after the other. */
    private void showSpeedTest() {
        SpeedTestBinding binding = SpeedTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = MyApplication.getRemoteConfig().getSpeed_test_url();
        // Start is disabled for the whole chain and enabled again by the last step or by measure's
        // error handler, so runs cannot overlap.
        binding.startButton.setOnClickListener(v -> {
            binding.startButton.setEnabled(false);
            // Ping: a request that asks for zero bytes, so its time is mostly the round trip.
            measure(url + "?bytes=0", null, ms -> {
                binding.pingTextView.setText(getString(R.string.str_ping_ms, ms));
                // Download: the query asks for SPEED_TEST_BYTES bytes, and the time that request
                // takes is turned into a rate.
                measure(url + "?bytes=" + SPEED_TEST_BYTES, null, downMs -> {
                    binding.downloadTextView.setText(getString(R.string.str_speed_mbps, mbps(downMs)));
                    // Upload: POSTs SPEED_TEST_BYTES zero bytes to the bare URL.
                    measure(url, RequestBody.create(new byte[SPEED_TEST_BYTES]), upMs -> {
                        binding.uploadTextView.setText(getString(R.string.str_speed_mbps, mbps(upMs)));
                        binding.startButton.setEnabled(true);
                    });
                });
            });
        });
    }

    /**
     * Megabits per second for a transfer of SPEED_TEST_BYTES bytes: 8,000,000 bits over ms
     * milliseconds is 8000 / ms, so 2000 ms gives 4.0. The floor of 1 ms keeps a 0 ms timing from
     * giving Infinity.
     */
    private static double mbps(long ms) {
        return SPEED_TEST_BYTES * 8 / 1000.0 / Math.max(ms, 1);
    }

    /** Sends one request (a POST of body, else a GET) and hands on how many milliseconds it took; after an error Start works again. */
    private void measure(String url, @Nullable RequestBody body, LongConsumer done) {
        // A one-element array lets the anonymous callback write the start time into a local.
        long[] started = new long[1];
        new ServerRequestTask(this, 11111, url, null, new RequestCallback() {
            @Override
            public void onStart() {
                started[0] = System.currentTimeMillis();
            }

            @Override
            public HashMap<String, String> getHeaders() {
                return null;
            }

            @Override
            public RequestBody getRequestBody() {
                return body;
            }

            @Override
            public void onResponse(@Nullable String responseBody) {
            }

            @Override
            public void onStream(@Nullable InputStream responseBody) {
            }

            @Override
            public void onSuccess() {
                // The time runs from onStart to onSuccess; the response body is not read by this
                // code.
                done.accept(System.currentTimeMillis() - started[0]);
            }

            @Override
            public void onError(@Nullable String errorMessage, int responseCode) {
                // An error ends the chain, since the later steps are only started from onSuccess;
                // Start is enabled again by its view id because the binding is not in scope here.
                Toast.makeText(SettingsFragmentActivity.this, R.string.str_error_unknown, Toast.LENGTH_SHORT).show();
                findViewById(R.id.startButton).setEnabled(true);
            }
        }).execute();
    }

    /** The connection's reminders in five sections: running now, today, tomorrow, later, ended. */
    private void showReminders() {
        setContentView(R.layout.activity_reminders);
        RecyclerView sections = findViewById(R.id.recycler_reminders);
        sections.setLayoutManager(new LinearLayoutManager(this));
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // now is taken once, so every reminder is sorted against the same instant.
                long now = System.currentTimeMillis();
                Calendar day = Calendar.getInstance();
                // Midnight at the start of today, in the default time zone, moved on one day gives
                // tomorrowStart and moved on two days gives laterStart.
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                day.add(Calendar.DATE, 1);
                long tomorrowStart = day.getTimeInMillis();
                day.add(Calendar.DATE, 1);
                long laterStart = day.getTimeInMillis();
                // Checked in order: ended when the end is past, running when the start is past,
                // then by start time into today, tomorrow or later. At 14:00, a reminder from
                // 13:00 to 15:00 is running, one starting at 23:30 is today, and one starting at
                // 01:00 after midnight is tomorrow.
                for (LiveChannelModelforsc reminder : DatabaseHelper.getInstance(SettingsFragmentActivity.this)
                        .getReminders(connectionInfoModel.getUid())) {
                    (reminder.getEnd_time() <= now ? ended : reminder.getStart_time() <= now ? current
                            : reminder.getStart_time() < tomorrowStart ? today
                            : reminder.getStart_time() < laterStart ? tomorrow : future).add(reminder);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                ArrayList<BaseFakeModel> items = new ArrayList<>();
                // Five placeholder rows with view types 99 to 103, one per section, are given to
                // the adapter to lay out the sections.
                for (int viewType = 99; viewType <= 103; viewType++) {
                    items.add(new BaseFakeModel(viewType));
                }
                // Shows the count at once; the adapter also receives this method as a callback, so
                // it can refresh the count later.
                showReminderCount();
                sections.setAdapter(new RecordingAdapter(connectionInfoModel, items, ended, future, today, tomorrow,
                        current, SettingsFragmentActivity.this, SettingsFragmentActivity.this::showReminderCount));
            }
        }.execute();
    }

    private void showReminderCount() {
        // The total in the title includes ended reminders.
        int count = current.size() + today.size() + tomorrow.size() + future.size() + ended.size();
        ((TextView) findViewById(R.id.text_title)).setText(getString(R.string.str_reminders) + " (" + count + ")");
    }
}
