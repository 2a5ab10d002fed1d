/*
 * Shows the 24/7 channels in a vertical list on the full-screen layout, with the video above them.
 * Nothing plays until a channel is clicked; until then the title shows the catch-up or the 24/7
 * label. loadChannels reads the "24_7" channels on a background task, sorts them by their own
 * saved preference, keeps only archived ones in catch-up mode, and wraps those that have a guide
 * in LiveChannel247WithEpgModel. A click names and plays the channel in place, and a menu option
 * either sends the stream to an external player or plays it in place.
 */
package com.ixsalin.iptv.android.fragments.cat247;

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
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.activities.LiveTVActivity247;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.LiveClassicFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.LiveChannel247WithEpgModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelModel247;

import java.util.ArrayList;
import java.util.List;

import app.channels.ClassicChannelAdapter;
import app.dialogs.CustomDialogs;
import app.dialogs.PlaybackHelper;
import tasks.BackgroundTask;

/** The 24/7 screen: the playing channel full screen, the channels below it. */
public class LiveFullScreenFragment247 extends Fragment implements ClassicChannelAdapter.ChannelClickListener {

    /**
     * Only LiveTVActivity247 can host this fragment; the cast in onCreateView throws for any other
     * host.
     */
    private LiveTVActivity247 host;
    private TextView title;
    /**
     * Kept so that each channel click can set a new stream on the same player.
     */
    private VideoView video;
    /**
     * Kept so that onItemUpdated can reach the current adapter.
     */
    private RecyclerView recycler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_fullscreen, container, false);
        host = (LiveTVActivity247) requireActivity();
        title = view.findViewById(R.id.text_channel_title);
        title.setText(LiveTVActivity247.isCloudCatchup ? R.string.str_catchup_channels : R.string.str_channels_247);
        video = view.findViewById(R.id.video_view);
        recycler = view.findViewById(R.id.recycler_channels);
        // The list runs vertically here, unlike the horizontal row of LiveFullScreenFragment on
        // the same layout.
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        View sort = view.findViewById(R.id.btn_sort);
        sort.setVisibility(View.VISIBLE);
        sort.setOnClickListener(v -> CustomDialogs.showSortByDialog(host, (dialog, code) -> {
            // The code is saved under the 24/7 sort key, which loadChannels reads back before
            // sorting again.
            MyApplication.getInstance().getPrefManager().setLiveTv247Sort(code);
            loadChannels();
        }, "24_7"));
        loadChannels();
        return view;
    }

    private void loadChannels() {
        // The mode is read once on the main thread before the task starts, so a change applies
        // only to the next load.
        boolean catchupOnly = LiveTVActivity247.isCloudCatchup;
        new BackgroundTask<Void, Void>() {
            final List<BaseModel> items = new ArrayList<>();

            @Override
            public Void doInBackground(Void... voids) {
                DatabaseHelper db = DatabaseHelper.getInstance(host);
                // The shared sort runs in place on the list from the database, before the catch-up
                // filter.
                for (LiveChannelModel channel : LiveClassicFragment.sortChannels(db.getChannels(host.connectionInfoModel.getUid(), "24_7"),
                        MyApplication.getInstance().getPrefManager().getLiveTv247Sort())) {
                    // In catch-up mode only channels with an archive are kept; otherwise every
                    // channel passes.
                    if (catchupOnly && !channel.isChannelarchive()) {
                        continue;
                    }
                    // The -1 bounds are passed to getEpgList as they stand, the same as in
                    // LiveClassicFragment.withEpg.
                    List<EPGModel> programmes = db.getEpgList(channel.getEpg_channel_id(), -1, -1);
                    if (programmes.isEmpty()) {
                        items.add(channel);
                    } else {
                        LiveChannel247WithEpgModel item = new LiveChannel247WithEpgModel();
                        // The cast requires the database to return LiveChannelModel247 objects for
                        // "24_7"; any other channel class throws ClassCastException here.
                        item.setLiveTVModel((LiveChannelModel247) channel);
                        item.setEpg_list(programmes);
                        items.add(item);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                // The result is dropped if the fragment was detached before the load ended.
                if (isAdded()) {
                    // null is passed as the playing channel, since nothing plays when the list is
                    // first built.
                    recycler.setAdapter(new ClassicChannelAdapter(host, items, null, true,
                            LiveFullScreenFragment247.this, host.connectionInfoModel));
                }
            }
        }.execute();
    }

    @Override
    public void onItemAction(RecyclerView.ViewHolder holder, LiveChannelModel247 channel, int position) {
        title.setText(channel.getName());
        // The URL is built for the "247" kind and replaces whatever was playing before.
        video.setVideoURI(Uri.parse(LiveTVActivity.streamUrl(host, host.connectionInfoModel, channel, "247")));
        video.start();
    }

    @Override
    public void onItemUpdated(int position) {
        // Only the changed row of the current adapter is redrawn, not the whole list.
        recycler.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onOptionSelected(RecyclerView.ViewHolder holder, LiveChannelModel247 channel, int position,
            String option, boolean playWithExternalPlayer) {
        // With an external player the option and the stream URL are handed to PlaybackHelper;
        // otherwise the choice plays in place, exactly as a click does.
        if (playWithExternalPlayer) {
            PlaybackHelper.playOnExternalPlayer(host, option, LiveTVActivity.streamUrl(host, host.connectionInfoModel, channel, "247"));
        } else {
            onItemAction(holder, channel, position);
        }
    }
}
