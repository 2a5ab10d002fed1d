package com.ixsalin.iptv.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The live TV screen. */
public class LiveTVActivity extends AppCompatActivity {
}
