/*
 * Opens the dashboard for the ConnectionInfoModel in the intent, placing one of four dashboard
 * fragments in fragment_container according to the layout saved in PrefManager. bindDashboard
 * wires a layout's views so that each screen they open receives the same connection. loadRecent
 * fetches recent movies and series in the background. Picking a layout in the dialog saves it and
 * calls showDashboard again, which swaps the fragment in place.
 */
package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.DashboardFifteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardFourteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardSixTeenFragment;
import com.ixsalin.iptv.android.fragments.DashboardTwelveFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.views.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import app.dialogs.CustomDialogs;
import tasks.BackgroundTask;

/**
 * The dashboard of the playlist it is opened with (extra "connectionInfoModel"), in the layout
 * chosen with the layout dialog: its currentFragment.
 */
public class DashBoardActivity extends AppCompatActivity {

    public ConnectionInfoModel connectionInfoModel;
    public Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        // Set before showDashboard, because commitNow starts the fragment right away and
        // bindDashboard reads this field; without the extra it stays null and bindDashboard fails.
        connectionInfoModel = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        showDashboard();
    }

    /** The dashboard of the stored layout: TYPE_2 fourteen, TYPE_3 fifteen, TYPE_4 sixteen, else twelve. */
    public void showDashboard() {
        // TYPE_1, TYPE_5, TYPE_6 and any other stored value fall through to the default case.
        switch (MyApplication.getInstance().getPrefManager().getDashboardLayout()) {
            case FlowLayout.TYPE_2:
                currentFragment = new DashboardFourteenFragment();
                break;
            case FlowLayout.TYPE_3:
                currentFragment = new DashboardFifteenFragment();
                break;
            case FlowLayout.TYPE_4:
                currentFragment = new DashboardSixTeenFragment();
                break;
            default:
                currentFragment = new DashboardTwelveFragment();
        }
        // commitNow attaches the fragment before this method returns, and replace removes the
        // previous dashboard, so calling it again after a layout change swaps the layout rather
        // than stacking fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commitNow();
    }

    /** What every dashboard layout shows and offers: the account, the entries and the layout dialog. */
    public void bindDashboard(TextView account, TextView expiry, View liveTv, View movies, View series, View recent,
            View settings, View reminders, View layout) {
        account.setText(connectionInfoModel.getUsername());
        // The expiry is treated as seconds since the epoch and multiplied by 1000L to get Date's
        // milliseconds, so 1,700,000,000 becomes 1,700,000,000,000. The long literal keeps the
        // product from overflowing an int, and the date is shown in the device's time zone.
        expiry.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(connectionInfoModel.getExpire_date() * 1000L)));
        liveTv.setOnClickListener(v -> startActivity(
                new Intent(this, LiveTVActivity.class).putExtra("connectionInfoModel", connectionInfoModel)));
        movies.setOnClickListener(v -> startActivity(new Intent(this, MovieSeriesActivity.class)
                .putExtra("connectionInfoModel", connectionInfoModel).putExtra("media_type", "movie")));
        series.setOnClickListener(v -> startActivity(new Intent(this, MovieSeriesActivity.class)
                .putExtra("connectionInfoModel", connectionInfoModel).putExtra("media_type", "series")));
        recent.setOnClickListener(v -> startActivity(new Intent(this, UniversalSearchHistoryLiveActivity.class)
                .putExtra("connectionInfoModel", connectionInfoModel).putExtra("media_type", "universal_history")));
        settings.setOnClickListener(v -> startActivity(new Intent(this, SettingsFragmentActivity.class)
                .putExtra("connectionInfoModel", connectionInfoModel)));
        // Opens the same screen as settings, but the req_name extra REMINDERS selects its
        // reminders section.
        reminders.setOnClickListener(v -> startActivity(new Intent(this, SettingsFragmentActivity.class)
                .putExtra("connectionInfoModel", connectionInfoModel).putExtra("req_name", SettingsFragmentActivity.REMINDERS)));
        layout.setOnClickListener(v -> CustomDialogs.showLayoutChoiceDialog(this, type -> {
            // The type is saved first, because showDashboard reads the saved preference to choose
            // the fragment.
            MyApplication.getInstance().getPrefManager().setDashboardLayout(type);
            showDashboard();
        }));
    }

    /** The recent movies and series, for the dashboard's rows: show runs with them on the main thread. */
    public void loadRecent(Consumer<List<BaseModel>> show) {
        new BackgroundTask<Void, Void>() {
            // Kept on the task so that doInBackground can fill the list and onPostExecute can pass
            // it on; show receives this same list, not a copy.
            final List<BaseModel> items = new ArrayList<>();

            @Override
            public Void doInBackground(Void... voids) {
                items.addAll(DatabaseHelper.getInstance(DashBoardActivity.this).getRecentMoviesAndSeries(connectionInfoModel.getUid()));
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                show.accept(items);
            }
        }.execute();
    }

    /** Whether recordings go to a folder reached through a document URI (a USB drive), not a file path. */
    public static boolean isOtgPathSelected() {
        // Any path not starting with "/" counts as a document URI, and so does an empty path; a
        // null path throws.
        return !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/");
    }
}
