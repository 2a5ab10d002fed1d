package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brstore.purple16.R;

import constants.AppConstants;
import constants.AppConstants2;

/**
 * The settings screen. Opened with req_name AppConstants2.SETTINGS_REQUEST_NAME it is the page of
 * the plugin named by reqfor ("Recording Plugin" or the time-shift plugin), which installs it.
 */
public class SettingsFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConstants2.SETTINGS_REQUEST_NAME.equals(getIntent().getStringExtra("req_name"))) {
            String plugin = getIntent().getStringExtra("reqfor");
            setContentView(R.layout.activity_plugin_settings);
            ((TextView) findViewById(R.id.text_title)).setText(plugin);
            String pluginPackage = "Recording Plugin".equals(plugin) ? AppConstants.recordingPluginPackage : AppConstants.mxPluginPackage;
            findViewById(R.id.btn_install).setOnClickListener(v -> startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pluginPackage))));
        }
    }
}
