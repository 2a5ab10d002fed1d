package com.ixsalin.iptv.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The movies and series screen. */
public class MovieSeriesActivity extends AppCompatActivity {
}
