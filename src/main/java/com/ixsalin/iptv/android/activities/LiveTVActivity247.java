package com.ixsalin.iptv.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The 24/7 channels screen. */
public class LiveTVActivity247 extends AppCompatActivity {
}
