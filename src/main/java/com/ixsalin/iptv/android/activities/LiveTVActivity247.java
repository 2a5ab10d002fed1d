/*
 * Shows the 24/7 channels of one playlist through a single full-screen fragment. onCreate reads
 * the connection from the intent, then switchFragment(0) clears the static catch-up flag and puts
 * a new LiveFullScreenFragment247 into the container. Whether all channels or only those with
 * catch-up are meant is carried only by isCloudCatchup, which a caller sets before
 * switchFragment(1); the fragment class is the same either way. The SD permission result is passed
 * on to PlaybackHelper.
 */
package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.fragments.cat247.LiveFullScreenFragment247;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannel247WithEpgModel;

import app.dialogs.PlaybackHelper;

/** The 24/7 channels of the playlist it is opened with (extra "connectionInfoModel"). */
public class LiveTVActivity247 extends AppCompatActivity {

    /** Set before switchFragment(1): the screen shows the channels with catch-up. */
    public static boolean isCloudCatchup;
    public ConnectionInfoModel connectionInfoModel;
    public Fragment currentFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlaybackHelper.onSdPermissionResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        connectionInfoModel = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        // The connection is read first so it is already set when commitNow attaches the fragment
        // synchronously.
        switchFragment(0);
    }

    public static boolean isChannelWithEpg(BaseModel model) {
        return model instanceof LiveChannel247WithEpgModel;
    }

    /** 0: all 24/7 channels, 1: those with catch-up. */
    public void switchFragment(int which) {
        if (which == 0) {
            isCloudCatchup = false;
        }
        // Both modes use the same fragment class; a fresh instance on each call replaces the old
        // one under the current flag.
        currentFragment = new LiveFullScreenFragment247();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commitNow();
    }
}
