/*
 * Plays one media item. onCreate reads the PlayerModel, shows its name, gives its URL to a
 * VideoView and starts playback at once; the bound control buttons play, pause or jump ten
 * seconds.
 */
package com.ixsalin.iptv.android.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.models.PlayerModel;

import app.ui.binding.PlaybackControlBinding;

/** Plays the PlayerModel of its extra "player_model" with the platform's player and the app's controls. */
public class VideoPlayerActivity extends AppCompatActivity {

    private static final int SEEK_MS = 10_000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        PlayerModel media = (PlayerModel) getIntent().getSerializableExtra("player_model");
        ((TextView) findViewById(R.id.text_media_name)).setText(media.getMedia_name());
        VideoView video = findViewById(R.id.video_view);
        video.setVideoURI(Uri.parse(media.getMedia_url()));
        PlaybackControlBinding controls = PlaybackControlBinding.bind(findViewById(R.id.playback_controls));
        controls.exoPlay.setOnClickListener(v -> video.start());
        controls.exoPause.setOnClickListener(v -> video.pause());
        controls.exoFfwd.setOnClickListener(v -> video.seekTo(video.getCurrentPosition() + SEEK_MS));
        // Rewinding stops at 0, so a jump near the start goes to the beginning: at 4 s it seeks to
        // 0 rather than to -6 s.
        controls.exoRew.setOnClickListener(v -> video.seekTo(Math.max(0, video.getCurrentPosition() - SEEK_MS)));
        video.start();
    }
}
