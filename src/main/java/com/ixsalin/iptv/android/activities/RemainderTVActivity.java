/*
 * Plays a reminded channel at once in the full-screen layout. It shows the channel's title, looks
 * up the stored live channel with the same connection and stream id, builds its URL with
 * LiveTVActivity.streamUrl and starts it on a VideoView.
 */
package com.ixsalin.iptv.android.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelModelforsc;

/** Plays the channel of a running reminder (extra "currentPlayingChannel") full screen, from its own link as live TV does. */
public class RemainderTVActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live_fullscreen);
        ConnectionInfoModel connection = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        LiveChannelModelforsc channel = (LiveChannelModelforsc) getIntent().getSerializableExtra("currentPlayingChannel");
        ((TextView) findViewById(R.id.text_channel_title)).setText(channel.getName());
        // The database copy is preferred; when it is missing, the reminder's own model is used, so
        // the URL still comes from its stream id: the id itself when it contains "http", else a
        // portal URL.
        LiveChannelModel live = DatabaseHelper.getInstance(this).getLiveChannel(channel.getConnection_id(), channel.getStream_id());
        VideoView video = findViewById(R.id.video_view);
        video.setVideoURI(Uri.parse(LiveTVActivity.streamUrl(this, connection, live != null ? live : channel, "live")));
        video.start();
    }
}
