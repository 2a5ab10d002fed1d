/*
 * Shows the playlist's recently played channels in a vertical list and its recent movies and
 * series in a horizontal row. onCreate loads both from the database on a background task, wrapping
 * each channel with its EPG through LiveClassicFragment.withEpg, and builds the two adapters on
 * the main thread once loading ends. This activity is the listener of both adapters: a channel tap
 * plays it in VideoPlayerActivity or an external player, a movie or series tap opens its details,
 * and removing a recent entry drops it from items.
 */
package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.LiveClassicFragment;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.PlayerModel;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.PlaybackHelper;
import constants.AppConstants;
import app.vod.ClassicChannelAdapter;
import app.vod.VodSeriesListAdapter;
import tasks.BackgroundTask;

/**
 * The recent channels, movies and series of the playlist it is opened with (extras
 * "connectionInfoModel", and "media_type": "universal_history" for the history the user can
 * remove from).
 */
public class UniversalSearchHistoryLiveActivity extends AppCompatActivity
        implements ClassicChannelAdapter.ChannelActionListener, VodSeriesListAdapter.ItemActionListener {

    public ConnectionInfoModel connectionInfoModel;
    public String mediaType;
    private final List<BaseModel> items = new ArrayList<>();
    private RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        connectionInfoModel = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        // String.valueOf turns a missing extra into the text "null", so mediaType is never null
        // and comparisons with it need no null check.
        mediaType = String.valueOf(getIntent().getStringExtra("media_type"));
        ((TextView) findViewById(R.id.text_title)).setText(R.string.str_recent_channels);
        recycler = findViewById(R.id.recycler_channels);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView vod = findViewById(R.id.recycler_vod);
        vod.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<BaseModel> vodItems = new ArrayList<>();
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // items and vodItems are filled here and are handed to adapters only in
                // onPostExecute, after this has finished.
                DatabaseHelper db = DatabaseHelper.getInstance(UniversalSearchHistoryLiveActivity.this);
                for (LiveChannelModel channel : db.getRecentChannels(connectionInfoModel.getUid(), "live")) {
                    items.add(LiveClassicFragment.withEpg(db, channel));
                }
                vodItems.addAll(db.getRecentMoviesAndSeries(connectionInfoModel.getUid()));
                return null;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onPostExecute(Void unused) {
                recycler.setAdapter(new ClassicChannelAdapter(UniversalSearchHistoryLiveActivity.this, items, null, true,
                        UniversalSearchHistoryLiveActivity.this, connectionInfoModel));
                VodSeriesListAdapter vodAdapter = new VodSeriesListAdapter(UniversalSearchHistoryLiveActivity.this,
                        vodItems, UniversalSearchHistoryLiveActivity.this, connectionInfoModel,
                        ContextCompat.getDrawable(UniversalSearchHistoryLiveActivity.this, R.drawable.cover_vod));
                // the adapter shows the list it is given here, the same list its options work on
                vodAdapter.submitList((List) vodItems);
                vod.setAdapter(vodAdapter);
            }
        }.execute();
    }

    /**
     * The PlayerModel carries the name, the same URL LiveTVActivity builds, the primary player and
     * the channel's user agent; VideoPlayerActivity reads the name and URL from it.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position) {
        PlayerModel player = new PlayerModel();
        player.setMedia_name(channel.getName());
        player.setMedia_url(LiveTVActivity.streamUrl(this, connectionInfoModel, channel, "live"));
        player.setPlayer_name(AppConstants.PRIMARY_PLAYER);
        player.setUser_agent(channel.getUser_agent());
        startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("player_model", player));
    }

    @Override
    public void onPopupAction(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position, String clickText,
            boolean playWithExternalPlayer) {
        // For an external player, clickText is the player handed to playOnExternalPlayer;
        // otherwise the popup plays the channel here, just as a tap does.
        if (playWithExternalPlayer) {
            PlaybackHelper.playOnExternalPlayer(this, clickText, LiveTVActivity.streamUrl(this, connectionInfoModel, channel, "live"));
        } else {
            onItemClick(holder, channel, position);
        }
    }

    @Override
    public void onFavouriteUpdated(int position) {
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    /** A movie's or series' details. */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position) {
        // openDetails is given a one-item list and index 0, which selects this item.
        new MovieSeriesListFragment().openDetails(this, connectionInfoModel, List.of(item), 0, null);
    }

    @Override
    public void onFavouriteChanged(int position) {
    }

    @Override
    public void onRecentRemoved(int position) {
        // items is the list the channel adapter was built with, so removing from it and notifying
        // the whole data set removes the row; position must be a current index into items.
        items.remove(position);
        recycler.getAdapter().notifyDataSetChanged();
    }
}
