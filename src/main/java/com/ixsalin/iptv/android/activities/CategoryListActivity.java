package com.ixsalin.iptv.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The categories of a playlist. */
public class CategoryListActivity extends AppCompatActivity {
}
