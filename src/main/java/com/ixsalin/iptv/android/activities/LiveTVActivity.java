package com.ixsalin.iptv.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.LiveClassicFragment;
import com.ixsalin.iptv.android.fragments.LiveFullScreenFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;

import app.dialogs.PlaybackHelper;
import tasks.BackgroundTask;

/** The live TV screen of the playlist it is opened with (extra "connectionInfoModel"). */
public class LiveTVActivity extends AppCompatActivity {

    /** Set before switchFragment(1): the list shows the channels with catch-up. */
    public static boolean isCloudCatchup;
    public ConnectionInfoModel connectionInfoModel;
    public Fragment currentFragment;
    /** The channel playing full screen, or null. */
    public LiveChannelModel playingChannel;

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
        switchFragment(0);
    }

    public static boolean isWithEpg(BaseModel model) {
        return model instanceof LiveChannelWithEpgModel;
    }

    /** 0: the channels, 1: the channels with catch-up, 2: the playing channel full screen. */
    public void switchFragment(int which) {
        if (which == 0) {
            isCloudCatchup = false;
        }
        currentFragment = which == 2 ? new LiveFullScreenFragment() : new LiveClassicFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commitNow();
    }

    public boolean isFullScreenActive() {
        return currentFragment instanceof LiveFullScreenFragment;
    }

    public void exitFullScreen() {
        switchFragment(0);
    }

    /** Plays channel full screen and keeps it among the recent channels. */
    public void playChannel(LiveChannelModel channel) {
        playingChannel = channel;
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                DatabaseHelper.getInstance(LiveTVActivity.this).addRecent(channel.getConnection_id(), channel.getStream_id(), "live");
                return null;
            }
        }.execute();
        switchFragment(2);
    }

    /** Plays the channel in the player app of package player, or here when external is false. */
    public void playWith(LiveChannelModel channel, String player, boolean external) {
        if (external) {
            PlaybackHelper.playOnExternalPlayer(this, player, streamUrl(this, connectionInfoModel, channel, "live"));
        } else {
            playChannel(channel);
        }
    }

    /** The URL the channel plays from: its own for an M3U channel, else the portal's. */
    public static String streamUrl(Context context, ConnectionInfoModel connection, LiveChannelModel channel, String kind) {
        return channel.getStream_id().contains("http") ? channel.getStream_id()
                : PlaybackHelper.buildStreamUrl(context, connection, kind, channel.getStream_id(), "m3u8",
                channel.getLinkTS(), channel.getLinkM3u8());
    }
}
