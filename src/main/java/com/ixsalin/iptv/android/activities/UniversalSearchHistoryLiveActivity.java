package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.LiveClassicFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.PlayerModel;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.PlaybackHelper;
import constants.AppConstants2;
import app.vod.ClassicChannelAdapter;
import tasks.BackgroundTask;

/**
 * The recent channels of the playlist it is opened with (extras "connectionInfoModel", and
 * "mediaType": "universal_history" for the history the user can remove from).
 */
public class UniversalSearchHistoryLiveActivity extends AppCompatActivity implements ClassicChannelAdapter.ChannelActionListener {

    public ConnectionInfoModel connectionInfoModel;
    public String mediaType;
    private final List<BaseModel> items = new ArrayList<>();
    private RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live_classic);
        connectionInfoModel = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        mediaType = String.valueOf(getIntent().getStringExtra("mediaType"));
        ((TextView) findViewById(R.id.text_title)).setText(R.string.str_recent_channels);
        recycler = findViewById(R.id.recycler_channels);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                DatabaseHelper db = DatabaseHelper.getInstance(UniversalSearchHistoryLiveActivity.this);
                for (LiveChannelModel channel : db.getRecentChannels(connectionInfoModel.getUid(), "live")) {
                    items.add(LiveClassicFragment.withEpg(db, channel));
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                recycler.setAdapter(new ClassicChannelAdapter(UniversalSearchHistoryLiveActivity.this, items, null, true,
                        UniversalSearchHistoryLiveActivity.this, connectionInfoModel));
            }
        }.execute();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position) {
        PlayerModel player = new PlayerModel();
        player.setMedia_name(channel.getName());
        player.setMedia_url(LiveTVActivity.streamUrl(this, connectionInfoModel, channel, "live"));
        player.setWhat(AppConstants2.PRIMARY_PLAYER);
        player.setUser_agent(channel.getUser_agent());
        startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("player_model", player));
    }

    @Override
    public void onPopupAction(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position, String clickText,
            boolean playWithExternalPlayer) {
        if (playWithExternalPlayer) {
            PlaybackHelper.playOnExternalPlayer(this, clickText, LiveTVActivity.streamUrl(this, connectionInfoModel, channel, "live"));
        } else {
            onItemClick(holder, channel, position);
        }
    }

    @Override
    public void onFavouriteAdded(int position) {
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    @Override
    public void onRecentRemoved(int position) {
        items.remove(position);
        recycler.getAdapter().notifyDataSetChanged();
    }
}
