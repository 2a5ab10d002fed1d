package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.DashboardBinding2;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The dashboard of the playlist it is opened with (extra "connectionInfoModel"). */
public class DashBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DashboardBinding2 binding = DashboardBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ConnectionInfoModel connection =
                (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        binding.tvAccountName.setText(connection.getUsername());
        binding.tvExpireDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(connection.getExpire_date() * 1000L)));
        binding.llLivetv.setOnClickListener(v -> startActivity(
                new Intent(this, LiveTVActivity.class).putExtra("connectionInfoModel", connection)));
        binding.llRecent.setOnClickListener(v -> startActivity(new Intent(this, UniversalSearchHistoryLiveActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("mediaType", "universal_history")));
    }

    /** Whether recordings go to a folder reached through a document URI (a USB drive), not a file path. */
    public static boolean isOtgPathSelected() {
        return !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/");
    }
}
