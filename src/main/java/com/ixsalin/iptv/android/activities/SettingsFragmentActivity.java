package com.ixsalin.iptv.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The settings screen. */
public class SettingsFragmentActivity extends AppCompatActivity {
}
