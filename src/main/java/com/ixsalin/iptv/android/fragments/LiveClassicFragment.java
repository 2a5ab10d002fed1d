/*
 * Shows LiveTVActivity's live channel list. onCreateView sets the title by catch-up mode, adds the
 * category menu and the sort button, and starts loadChannels. loadChannels reads the channels on a
 * background task, sorts them by the saved preference, keeps only archived channels in catch-up
 * mode, and pairs each with its guide. It then puts a new adapter on the list on the main thread.
 * While the fragment is started, a RefreshEvent from the EventBus runs the same load again. The
 * static helpers are shared with the other list and full-screen fragments, and clicks are passed
 * on to the host.
 */
package com.ixsalin.iptv.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.l19.CategoryAddFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.ixsalin.iptv.android.models.MenuModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.dialogs.CustomDialogs;
import app.vod.ClassicChannelAdapter;
import common.MediaType;
import common.ViewModelFactory;
import events.RefreshEvent;
import tasks.BackgroundTask;
import viewmodel.BrowserViewModel;

/** The channel list of LiveTVActivity: all live channels, or those with catch-up. */
public class LiveClassicFragment extends Fragment implements ClassicChannelAdapter.ChannelActionListener {

    /**
     * Set in onCreateView; the background loads and the click handlers read the connection and the
     * playing channel from it.
     */
    private LiveTVActivity host;
    private RecyclerView recycler;

    /** The URL that url ends at once its HTTP redirects are followed. */
    public static URL followRedirects(URL url) throws IOException {
        // openConnection does not connect yet. The cast throws ClassCastException for a URL that
        // does not use HTTP or HTTPS.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // HttpURLConnection follows redirects only within one protocol, so a redirect from
            // http to https ends at the URL that issued it.
            connection.setInstanceFollowRedirects(true);
            // HEAD asks for headers only, so no body is downloaded to learn the final address.
            connection.setRequestMethod("HEAD");
            // This call sends the request. The status is not examined, so an error response still
            // yields the URL it was reached at, while a network failure throws IOException to the
            // caller.
            connection.getResponseCode();
            return connection.getURL();
        } finally {
            // Runs whether the request succeeded or threw, so the connection is released either
            // way.
            connection.disconnect();
        }
    }

    /**
     * The screen's category menu (text_menu) of the connection's categories of this media type, and
     * btn_categories, which opens the dialog that removes them.
     */
    public static void showCategoryMenu(Fragment screen, View view, ConnectionInfoModel connection, MediaType mediaType) {
        FragmentActivity activity = screen.requireActivity();
        View categories = view.findViewById(R.id.btn_categories);
        categories.setVisibility(View.VISIBLE);
        // The dialog gets the connection's uid, the media type and the connection, and is shown on
        // the parent fragment manager under its TAG.
        categories.setOnClickListener(v -> new CategoryAddFragment(connection.getUid(), mediaType, connection)
                .show(screen.getParentFragmentManager(), CategoryAddFragment.TAG));
        TextView menu = view.findViewById(R.id.text_menu);
        // The view model is scoped to the activity, so every screen of that activity shares one
        // BrowserViewModel and its menu list.
        BrowserViewModel browser = ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity)).get(BrowserViewModel.class);
        // Tied to the view's lifecycle, so updates stop once the view is destroyed. Each update
        // rewrites the whole text; for example, categories News and Sport give "News · Sport", and
        // an empty list leaves an empty but visible text.
        browser.getMenuList().observe(screen.getViewLifecycleOwner(), menuList -> {
            List<String> names = new ArrayList<>();
            for (MenuModel category : menuList) {
                names.add(category.getCategory_name());
            }
            menu.setText(TextUtils.join(" · ", names));
            menu.setVisibility(View.VISIBLE);
        });
        // The observer is already registered, so the menu list that showMenu produces is shown as
        // soon as it arrives.
        browser.showMenu(connection.getUid(), mediaType);
    }

    /** The channels in the sort the user chose: 3 A-Z, 4 Z-A, else by number as the database gives them. */
    public static List<LiveChannelModel> sortChannels(List<LiveChannelModel> channels, int sort) {
        // The sort is in place, so the caller's list is changed and also returned. Code 4 reverses
        // the ignore-case order; for example, b, A, c becomes c, b, A. Any other code leaves the
        // database order.
        if (sort == 3 || sort == 4) {
            channels.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()) * (sort == 3 ? 1 : -1));
        }
        return channels;
    }

    /** The channel as the lists show it: with its programme guide when there is one. */
    public static BaseModel withEpg(DatabaseHelper db, LiveChannelModel channel) {
        List<EPGModel> programmes = db.getEpgList(channel.getEpg_channel_id(), -1, -1);
        // With no guide entries the plain channel is returned, so the lists hold a mix of
        // LiveChannelModel and LiveChannelWithEpgModel items.
        if (programmes.isEmpty()) {
            return channel;
        }
        LiveChannelWithEpgModel item = new LiveChannelWithEpgModel();
        item.setLiveTVModel(channel);
        item.setEpg_list(programmes);
        return item;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_classic, container, false);
        // Only LiveTVActivity can host this fragment; another host throws ClassCastException.
        host = (LiveTVActivity) requireActivity();
        ((TextView) view.findViewById(R.id.text_title)).setText(
                LiveTVActivity.isCloudCatchup ? R.string.str_catchup_channels : R.string.str_live_tv);
        recycler = view.findViewById(R.id.recycler_channels);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        showCategoryMenu(this, view, host.connectionInfoModel, MediaType.CHANNEL);
        View sort = view.findViewById(R.id.btn_sort);
        sort.setVisibility(View.VISIBLE);
        // The chosen code is saved before the reload, because loadChannels reads the sort back
        // from the preferences.
        sort.setOnClickListener(v -> CustomDialogs.showSortByDialog(host, (dialog, code) -> {
            MyApplication.getInstance().getPrefManager().setLiveTvSort(code);
            loadChannels();
        }, "live"));
        loadChannels();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so RefreshEvents posted while the fragment
        // is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        loadChannels();
    }

    private void loadChannels() {
        // The mode is read once on the main thread, so a change during a load takes effect only in
        // the next one.
        boolean catchupOnly = LiveTVActivity.isCloudCatchup;
        new BackgroundTask<Void, Void>() {
            // Each load fills its own list in the background and reads it in onPostExecute, so
            // overlapping loads do not mix their items.
            final List<BaseModel> items = new ArrayList<>();

            @Override
            public Void doInBackground(Void... voids) {
                DatabaseHelper db = DatabaseHelper.getInstance(host);
                // Channels are sorted before they are filtered, so the catch-up list keeps the
                // chosen order.
                for (LiveChannelModel channel : sortChannels(db.getChannels(host.connectionInfoModel.getUid(), "live"),
                        MyApplication.getInstance().getPrefManager().getLiveTvSort())) {
                    // Outside catch-up mode every channel is kept; in catch-up mode only channels
                    // with an archive pass.
                    if (!catchupOnly || channel.isChannelarchive()) {
                        items.add(withEpg(db, channel));
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                // The fragment may be detached before the task ends; its result is then dropped.
                if (isAdded()) {
                    // Each load replaces the previous adapter, so a refresh or a new sort rebuilds
                    // the whole list.
                    recycler.setAdapter(new ClassicChannelAdapter(host, items, host.playingChannel, true,
                            LiveClassicFragment.this, host.connectionInfoModel));
                }
            }
        }.execute();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position) {
        host.playChannel(channel);
    }

    @Override
    public void onPopupAction(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position, String clickText,
            boolean playWithExternalPlayer) {
        host.playWith(channel, clickText, playWithExternalPlayer);
    }

    @Override
    public void onFavouriteUpdated(int position) {
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    @Override
    public void onRecentRemoved(int position) {
    }
}
