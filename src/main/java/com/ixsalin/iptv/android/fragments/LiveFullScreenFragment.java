/*
 * Plays the host's current channel in a VideoView as soon as the view is created, with the
 * channel's name above it. It loads all live channels with their guides on a background task into
 * a horizontal row of cards. While the fragment is started, a ChannelSelectedEvent from the
 * EventBus changes only the title, so the name follows the focused card. Clicks and menu actions
 * are handed to LiveTVActivity, which decides how to play.
 */
package com.ixsalin.iptv.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.vod.ClassicChannelAdapter2;
import events.ChannelSelectedEvent;
import tasks.BackgroundTask;

/** The playing channel full screen, with the channels in a row of cards below it. */
public class LiveFullScreenFragment extends Fragment implements ClassicChannelAdapter2.ChannelActionListener {

    /**
     * Set in onCreateView and used by the click handlers and the background load.
     */
    private LiveTVActivity host;
    /**
     * Kept so the event handler can rename the top line after the view is built.
     */
    private TextView title;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_fullscreen, container, false);
        host = (LiveTVActivity) requireActivity();
        // playingChannel must already be set by the host; if it is null, getName throws
        // NullPointerException.
        LiveChannelModel channel = host.playingChannel;
        title = view.findViewById(R.id.text_channel_title);
        title.setText(channel.getName());
        VideoView video = view.findViewById(R.id.video_view);
        // The stream URL is built for the "live" kind, and playback starts while the view is still
        // being created.
        video.setVideoURI(Uri.parse(LiveTVActivity.streamUrl(host, host.connectionInfoModel, channel, "live")));
        video.start();
        RecyclerView recycler = view.findViewById(R.id.recycler_channels);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        new BackgroundTask<Void, Void>() {
            final List<BaseModel> items = new ArrayList<>();

            @Override
            public Void doInBackground(Void... voids) {
                DatabaseHelper db = DatabaseHelper.getInstance(host);
                // No sort or catch-up filter is applied here; the cards follow the database order
                // of the live channels.
                for (LiveChannelModel item : db.getChannels(host.connectionInfoModel.getUid(), "live")) {
                    // The same pairing with the guide as in LiveClassicFragment, so both screens
                    // show one item type.
                    items.add(LiveClassicFragment.withEpg(db, item));
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                // the cards take their width from the row's, so it is measured first
                recycler.post(() -> recycler.setAdapter(new ClassicChannelAdapter2(host, items, channel, true,
                        LiveFullScreenFragment.this, host.connectionInfoModel, recycler)));
            }
        }.execute();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only while started, so focus events sent while the fragment is stopped do not rename it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The focused card's channel is named at the top. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelSelected(ChannelSelectedEvent event) {
        // The title changes but the video does not; a new channel plays only after a click goes
        // through the host.
        title.setText(event.channel.getName());
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position) {
        host.playChannel(channel);
    }

    @Override
    public void onMenuAction(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position, String action,
            boolean playWithExternalPlayer) {
        host.playWith(channel, action, playWithExternalPlayer);
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    @Override
    public void onRecentRemoved(int position) {
    }

    @Override
    public void onItemUpdated(int position) {
    }
}
