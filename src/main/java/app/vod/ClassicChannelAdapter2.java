/*
 * Binds a list of live TV channels into fixed-width channel cards and handles tap, focus and
 * long-press on them. Each list entry is either a bare channel model or a wrapper that also
 * carries the channel's EPG list. Binding fills each card at once, then starts background tasks
 * that look up the recording state and the current programme and write into the same holder when
 * they finish. A long press loads external players from the database and opens a shared popup
 * whose options drive favourite, archive, recording, catch-up, default-channel, cast, reporting
 * and player actions, mostly as database writes followed by listener callbacks. Favourite and
 * default-channel changes are also posted to a remote endpoint, and those request bodies read the
 * channel and add/remove flag stored in adapter fields just before each request starts.
 */
package app.vod;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import constants.AppConstants;

import app.dialogs.CustomDialogs;
import app.dialogs.PermissionChecker;
import app.dialogs.PlaybackHelper;

import com.brstore.purple16.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.activities.SettingsFragmentActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.activities.VideoPlayerActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.LiveFullScreenFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelModel247;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;

import events.ChannelSelectedEvent;
import events.RefreshEvent;
import network.RequestCallback;
import reporting.ChannelReporter;
import tasks.BackgroundTask;
import tasks.ServerRequestTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ClassicChannelAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callbacks to the hosting screen. onItemClick fires after a tap has moved the highlight, and
     * onMenuAction fires when a built-in or external player is picked in the popup. After a
     * favourite toggle is written, onItemUpdated fires, followed by onFavouriteRemoved for a
     * removal. onRecentRemoved fires after a recent entry is deleted. Every call site in this
     * class checks the listener for null first, so a null listener only silences these events.
     */
    public interface ChannelActionListener {
        void onItemClick(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position);
        void onMenuAction(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position, String action, boolean playWithExternalPlayer);
        void onFavouriteRemoved(int position);
        void onRecentRemoved(int position);
        void onItemUpdated(int position);
    }
    /**
     * Log tag, also used by the static recording and storage helpers.
     */
    public static final String TAG = "ClassicChannelAdapter";
    public Context context;
    /**
     * Inflater built from the constructor's context and reused for every card.
     */
    public LayoutInflater inflater;
    public ChannelActionListener listener;
    public List<BaseModel> items;
    /**
     * Static, so one popup is shared by every instance of this adapter. Opening a menu from any
     * list first dismisses whatever popup is still showing, and dismissPopup closes it no matter
     * which adapter opened it.
     */
    public static PopupWindow popupWindow;
    /**
     * Read once, when the adapter is created. The cloud-sync checks, the request bodies and the
     * parent-profile choice in catch-up use this copy, while showPopupMenu fetches the config
     * again each time it builds the menu.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * Connection passed in by the caller. It is used for the reporting check, as the fallback for
     * stream URLs, and for the account fields in both cloud request bodies.
     */
    public ConnectionInfoModel connectionInfo;
    /**
     * Channel the next cloud request describes. Both request bodies read it when the request task
     * asks for them, so it has to be set before the task is started.
     */
    public LiveChannelModel lastModel;
    /**
     * Card view currently drawn as selected, kept so a tap can clear the old highlight without
     * rebinding the whole list.
     */
    public View selectedView;
    /**
     * Item to highlight. Each bind compares it with the card's channel by number, and a tap
     * replaces it with the tapped item (the wrapper when there is one).
     */
    public BaseModel selectedItem;
    /**
     * Parent whose measured width sets every card's width in resizeCard.
     */
    public View parentView;
    /**
     * Only when true does bindEpgProgress fill the progress bar and show the EPG detail block.
     */
    public boolean useCardLayout;
    /**
     * Position of the card that last gained focus. Taps and binds do not change it, and it stays 0
     * until some card gains focus.
     */
    public int selectedPosition;
    /**
     * Copy of the recording names taken in the constructor. Recordings added later do not show the
     * catch-up icon until a new adapter is built.
     */
    public List<String> recordingNames;
    public final int viewTypeNormal = 1;
    public final int viewTypeCompact = 2;
    /**
     * Add-or-remove flag that favouriteCallback turns into reqtype. Both callbacks reset it to
     * false when their request ends, whether it succeeds or fails.
     */
    public boolean isAddingFavourite = false;

    /**
     * Replaces the model at a position and redraws only that card. The position must already
     * exist, because List.set throws IndexOutOfBoundsException for an index outside the list.
     */
    public void updateItem(BaseModel item, int position) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * The id is the position itself, so ids follow positions rather than channels when rows are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every position is its own view type, so RecyclerView never hands a card built for one
     * position to a different one. Together with setIsRecyclable(false) in the holder, each card
     * keeps its own views. onCreateViewHolder ignores the type and inflates the same layout for
     * all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Holds the views of one channel card, found once from the inflated layout so binds and
     * background tasks can update them directly. The static getters return the same fields and are
     * what the adapter code calls.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final TextView numView;
        public final TextView channelNameView;
        public final TextView epgProgrammeView;
        public final ProgressBar epgProgressBar;
        public final RelativeLayout epgDetailLayout;
        public final ImageView logoView, catchUpView, favouriteView, lockView, recordingView, archiveView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            channelNameView = itemView.findViewById(R.id.text_channel_name);
            epgProgrammeView = itemView.findViewById(R.id.text_current_epg_programme);
            epgProgressBar = itemView.findViewById(R.id.progressBar_epg);
            numView = itemView.findViewById(R.id.text_num);
            epgDetailLayout = itemView.findViewById(R.id.relative_epg_detail);
            logoView = itemView.findViewById(R.id.channel_logo);
            catchUpView = itemView.findViewById(R.id.img_catch_up);
            favouriteView = itemView.findViewById(R.id.img_favourite);
            lockView = itemView.findViewById(R.id.img_lock);
            recordingView = itemView.findViewById(R.id.img_recording);
            archiveView = itemView.findViewById(R.id.img_archive);
            // Keeps the holder out of the recycle pool, so a background task started at bind time
            // does not write its result into a card that meanwhile shows another channel.
            setIsRecyclable(false);
        }

        public static ImageView getLogoView(ChannelViewHolder holder) {
            return holder.logoView;
        }

        public static TextView getNumView(ChannelViewHolder holder) {
            return holder.numView;
        }

        public static RelativeLayout getEpgDetailLayout(ClassicChannelAdapter2.ChannelViewHolder holder) {
            return holder.epgDetailLayout;
        }

        public static ImageView getLockView(ClassicChannelAdapter2.ChannelViewHolder holder) {
            return holder.lockView;
        }

        public static ImageView getArchiveView(ClassicChannelAdapter2.ChannelViewHolder holder) {
            return holder.archiveView;
        }

        public static ImageView getFavouriteView(ClassicChannelAdapter2.ChannelViewHolder holder) {
            return holder.favouriteView;
        }

        public static ImageView getCatchUpView(ClassicChannelAdapter2.ChannelViewHolder holder) {
            return holder.catchUpView;
        }

        public static TextView getEpgProgrammeView(ClassicChannelAdapter2.ChannelViewHolder holder) {
            return holder.epgProgrammeView;
        }

        public static ProgressBar getEpgProgressBar(ClassicChannelAdapter2.ChannelViewHolder holder) {
            return holder.epgProgressBar;
        }

        public static ImageView getRecordingView(ClassicChannelAdapter2.ChannelViewHolder holder) {
            return holder.recordingView;
        }
    }

    /**
     * Looks up the entry at the position, which may be the EPG wrapper that the archive and
     * catch-up actions need, then loads players and opens the menu. Returning true consumes the
     * long press, so the click listener does not also run.
     */
    private boolean onItemLongPress(ChannelViewHolder holder, LiveChannelModel channel, int position, View view) {
        BaseModel model = items.get(position);
        loadPlayersThenShowPopup(view, holder, channel, model, position);
        return true;
    }

    /**
     * Only gaining focus counts. It records the position and posts a ChannelSelectedEvent carrying
     * the position and channel on the default EventBus for any subscriber.
     */
    private void onItemFocusChanged(int position, LiveChannelModel channel, View view, boolean hasFocus) {
        if (hasFocus) {
            selectedPosition = position;
            EventBus.getDefault().post(new ChannelSelectedEvent(position, channel));
        }
    }

    public ClassicChannelAdapter2() {
    }

    /**
     * Keeps references to the caller's list and listener instead of copying them, so updateItem
     * and the archive action change the caller's list as well. parentView must already be measured
     * when cards are created, because resizeCard divides its measured width.
     */
    public ClassicChannelAdapter2(Context context, List<BaseModel> items, BaseModel selectedItem, boolean useCardLayout, ChannelActionListener listener, ConnectionInfoModel connectionInfoModel, View parentView) {
        Log.e(TAG, "ClassicChannelAdapter: called:"+ context.getClass());
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.parentView = parentView;
        this.useCardLayout = useCardLayout;
        this.selectedItem = selectedItem;
        this.inflater = LayoutInflater.from(context);
        // The preferences return a Set, and copying it to a list allows the indexed loop in
        // onBindViewHolder.
        Set<String> set = MyApplication.getInstance().getPrefManager().getRecordingNames();
        recordingNames = new ArrayList<>(set);
        UtilMethods.debugLog("currentRecording123_", Arrays.toString(new List[]{recordingNames}));
        connectionInfo = connectionInfoModel;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every card uses this one layout whatever viewType is. resizeCard then sets the card's
        // width from the parent before the holder is built.
        View v = inflater.inflate(R.layout.cardview_channel_classic18, parent, false);
        resizeCard(v, parentView);
        return new ChannelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // onCreateViewHolder only creates ChannelViewHolder instances, so this check passes for
        // every position.
        if (viewHolder instanceof ChannelViewHolder) {
            ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
            LiveChannelWithEpgModel epgModel = null;
            LiveChannelModel channel;
            // The wrapper supplies its inner channel for the card text and its programme list for
            // the EPG line, while a bare channel gets no EPG line at all.
            if (LiveTVActivity.isWithEpg(items.get(position))) {
                epgModel = (LiveChannelWithEpgModel) items.get(position);
                channel = epgModel.getLiveTVModel();
            } else {
                channel = (LiveChannelModel) items.get(position);
            }
            holder.channelNameView.setText(channel.getName());
            ChannelViewHolder.getNumView(holder).setText(String.valueOf(channel.getNum()));
            // The recording lookup runs in the background and sets the recording icon once the
            // database answers.
            bindRecordingIcon(channel, holder);
            UtilMethods.debugLog("stream_icon123", String.valueOf(channel.getStream_icon()));
            // Cancelling any Glide request still bound to this logo and resetting the default icon
            // first keeps a channel without an http logo from showing an earlier image or a
            // late-arriving load.
            Glide.with(context).clear(ChannelViewHolder.getLogoView(holder));
            ChannelViewHolder.getLogoView(holder).setImageResource(R.drawable.ic_smart_tv_svg);
            // Only icon strings containing "http" are loaded, so null, empty and local paths keep
            // the default TV drawable. The placeholder and the error image are that same drawable,
            // so a failed download looks the same as a missing logo.
            if (channel.getStream_icon() != null && channel.getStream_icon().contains("http")) {
                UtilMethods.debugLog("stream_icon123", String.valueOf(channel.getStream_icon()));
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_smart_tv_svg);
                options.error(R.drawable.ic_smart_tv_svg);
                Log.e(TAG, "onBindViewHolder: mContext instance:" + context.getClass());
                Glide.with(context).load(channel.getStream_icon()).apply(options).into(ChannelViewHolder.getLogoView(holder));
            }
            // The catch-up icon is shown when any saved recording name contains this channel's
            // name as a substring. With recordings named "News HD 1" and "Sports 2", channels
            // "News" and "News HD" both match the first name, while "Movies" matches neither and
            // stays hidden.
            if (recordingNames.size() > 0) {
                ChannelViewHolder.getCatchUpView(holder).setVisibility(View.GONE);
                for (int i = 0; i < recordingNames.size(); i++) {
                    if (recordingNames.get(i).contains(channel.getName())) {
                        ChannelViewHolder.getCatchUpView(holder).setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                ChannelViewHolder.getCatchUpView(holder).setVisibility(View.GONE);
            }
            // The favourite, archive and lock icons each mirror one channel flag and are set both
            // ways, so a rebind after a toggle also clears an icon.
            if (channel.isFavourite()) {
                ChannelViewHolder.getFavouriteView(holder).setVisibility(View.VISIBLE);
            } else {
                ChannelViewHolder.getFavouriteView(holder).setVisibility(View.GONE);
            }
            if (channel.isChannelarchive()) {
                ChannelViewHolder.getArchiveView(holder).setVisibility(View.VISIBLE);
            } else {
                ChannelViewHolder.getArchiveView(holder).setVisibility(View.GONE);
            }
            if (channel.isParental_control()) {
                ChannelViewHolder.getLockView(holder).setVisibility(View.VISIBLE);
            } else {
                ChannelViewHolder.getLockView(holder).setVisibility(View.GONE);
            }
            // Cards without EPG data hide both the detail block and the programme line. For
            // wrappers, the background task decides once it has found a programme.
            if (epgModel != null)
                bindEpgProgress(epgModel, holder);
            else {
                ChannelViewHolder.getEpgDetailLayout(holder).setVisibility(View.GONE);
                ChannelViewHolder.getEpgProgrammeView(holder).setVisibility(View.GONE);
            }
            // The highlight is matched by channel number rather than by object, so a freshly
            // loaded model of the same channel still shows as selected. Two channels sharing a
            // number would both be highlighted, and the last one bound becomes selectedView.
            if (selectedItem != null) {
                LiveChannelModel selectedItemChannel;
                if (LiveTVActivity.isWithEpg(selectedItem))
                    selectedItemChannel = ((LiveChannelWithEpgModel) selectedItem).getLiveTVModel();
                else
                    selectedItemChannel = (LiveChannelModel) selectedItem;
                if (selectedItemChannel.getNum() == channel.getNum()) {
                    holder.itemView.setSelected(true);
                    selectedView = holder.itemView;
                } else {
                    holder.itemView.setSelected(false);
                }
            } else {
                holder.itemView.setSelected(false);
            }

            // Effectively final copy of the bound wrapper, so the click listener can store the
            // same object as the new selection.
            LiveChannelWithEpgModel finalEpgModel = epgModel;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the live screen is in full screen, a tap only leaves full screen; the
                    // selection and the listener are left untouched.
                    if (context instanceof LiveTVActivity && ((LiveTVActivity) context).isFullScreenActive()) {
                        ((LiveTVActivity) context).exitFullScreen();
                        return;
                    }
                    // Moves the highlight by hand: clear the old view, mark this one, and store
                    // the wrapper when there is one so later binds match the same item.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = holder.itemView;
                    selectedItem = (finalEpgModel == null) ? channel : finalEpgModel;
                    selectedView.setSelected(true);
                    // Passes the holder and the position captured at bind time; the listener gets
                    // the inner channel even when the item is a wrapper.
                    if (listener != null)
                        listener.onItemClick(viewHolder, channel, position);
                }
            });

            // The long-press and focus handlers also use the channel and position captured at this
            // bind.
            holder.itemView.setOnLongClickListener(view -> ClassicChannelAdapter2.this.onItemLongPress(holder, channel, position, view));

            holder.itemView.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(position, channel, view, hasFocus)
            );

        }
    }

    public final void clearPending() {
    }

    /**
     * Position of the last focused card, or 0 if no card has been focused yet.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Adds or removes the archive flag; any action other than "add", ignoring case, removes it.
     * The database write and the channel's flag change run off the main thread. Then, only when a
     * model was passed, the inner channel gets the same flag, the model is stored back at the
     * position and the card is redrawn.
     */
    @SuppressLint("StaticFieldLeak")
    public final void setArchive(String action, LiveChannelModel channel, ChannelViewHolder holder, final int position, BaseModel model) {
        new BackgroundTask<Void, Void>() {
            // Wrapper used to reach the inner channel of the model. It stays null when no model is
            // given.
            LiveChannelWithEpgModel epgChannel = null;

            @Override
            public Void doInBackground(Void... params) {
                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + channel);
                    DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).updateArchive(channel.getConnection_id(), channel.getStream_id(), true, channel.getName());
                    channel.setChannelarchive(true);
                } else {
                    DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).updateArchive(channel.getConnection_id(), channel.getStream_id(), false, channel.getName());
                    channel.setChannelarchive(false);
                }
                // A bare channel gets a new wrapper whose inner model is that same object, so the
                // flag set in onPostExecute lands on the stored model. The EPG list read here only
                // lives in that wrapper and is not stored back.
                if (model != null) {
                    if (!LiveTVActivity.isWithEpg(model)) {
                        LiveChannelModel liveTVModel = ((LiveChannelModel) model);
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        epgChannel = new LiveChannelWithEpgModel();
                        epgChannel.setLiveTVModel(liveTVModel);
                        epgChannel.setEpg_list(DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1));
                    } else {
                        epgChannel = (LiveChannelWithEpgModel) model;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // With no model there is nothing to redraw here: the database and the channel
                // object are updated, but the icon changes only on a later bind.
                if (epgChannel != null) {
                    if (action.equalsIgnoreCase("add")) {

                        ChannelViewHolder.getArchiveView(holder).setVisibility(View.VISIBLE);
                        epgChannel.getLiveTVModel().setChannelarchive(true);

                        items.set(position, model);

                    } else {
                        epgChannel.getLiveTVModel().setChannelarchive(false);
                        items.set(position, model);
                        ChannelViewHolder.getArchiveView(holder).setVisibility(View.GONE);
                    }

                    // Rebinding the position redraws the archive icon from the stored model's
                    // flag, after the icon was already switched directly.
                    notifyItemChanged(position);
                }
            }
        }.execute();
    }

    /**
     * Writes the favourite flag in the background. Back on the main thread it switches the
     * favourite icon, calls onItemUpdated, calls onFavouriteRemoved for a removal and posts a
     * RefreshEvent. Any action other than "add", ignoring case, counts as a removal.
     */
    @SuppressLint("StaticFieldLeak")
    public final void setFavourite(String action, LiveChannelModel channel, ChannelViewHolder holder, final int position) {

        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + channel);
                    DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).updateFavourite(channel.getConnection_id(), channel.getStream_id(), true, channel.getName());
                    channel.setFavourite(true);
                } else {
                    DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).updateFavourite(channel.getConnection_id(), channel.getStream_id(), false, channel.getName());
                    channel.setFavourite(false);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (action.equalsIgnoreCase("add")) {
                    ChannelViewHolder.getFavouriteView(holder).setVisibility(View.VISIBLE);
                } else {
                    ChannelViewHolder.getFavouriteView(holder).setVisibility(View.GONE);
                }
                if (ClassicChannelAdapter2.this.listener != null) {
                    ClassicChannelAdapter2.this.listener.onItemUpdated(position);
                }
                // A removal is reported in addition to onItemUpdated, so a favourites list can
                // drop the row. The else branch with its log line also runs for every addition.
                if(ClassicChannelAdapter2.this.listener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteRemoved(position);
                }else{
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // Posted after every toggle, add or remove, for any subscriber that needs to
                // reload.
                EventBus.getDefault().post(new RefreshEvent());

            }
        }.execute();
        // The cloud sync starts right after the task is queued, without waiting for the database
        // write. It only runs when cloud_recent_fav equals "true" exactly, unlike the
        // case-insensitive action check.
        if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav().equals("true")) {
            sendFavouriteStatusToServer(action.equalsIgnoreCase("add"), channel);
        }
    }

    /**
     * Finds the current programme off the main thread as the first list entry, in list order,
     * whose end time is after now, which relies on the list being sorted by time. When none is
     * found, or the list is null, both EPG views are hidden.
     */
    @SuppressLint("StaticFieldLeak")
    public final void bindEpgProgress(LiveChannelWithEpgModel epgModel, ChannelViewHolder holder) {
        new BackgroundTask<Void, Void>() {
            // Programme chosen in the background and read on the main thread; it stays null when
            // nothing qualifies.
            EPGModel currentEpg;

            @Override
            public Void doInBackground(Void... params) {
                if (epgModel.getEpg_list() != null) {
                    for (int i = 0; i < epgModel.getEpg_list().size(); i++) {
                        EPGModel epg = epgModel.getEpg_list().get(i);
                        if (epg.getEnd_time() > System.currentTimeMillis()) {
                            currentEpg = epg;
                            break;
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (currentEpg != null) {
                    ChannelViewHolder.getEpgProgrammeView(holder).setText(currentEpg.getProgramme_title());
                    // The programme title is only visible while the live screen has the
                    // full-screen fragment as its current fragment; elsewhere the text is set but
                    // hidden.
                    if (ClassicChannelAdapter2.this.context instanceof LiveTVActivity && ((LiveTVActivity) ClassicChannelAdapter2.this.context).currentFragment instanceof LiveFullScreenFragment)
                        ChannelViewHolder.getEpgProgrammeView(holder).setVisibility(View.VISIBLE);
                    else ChannelViewHolder.getEpgProgrammeView(holder).setVisibility(View.GONE);
                    // The progress bar is filled only in card layout. Max is the programme length
                    // and progress the time elapsed, both in milliseconds cast to int. For
                    // example, a 60-minute programme that began 15 minutes ago gives max 3,600,000
                    // and progress 900,000, a quarter full.
                    if (ClassicChannelAdapter2.this.useCardLayout) {

                        long start = currentEpg.getStart_time();
                        long duration = currentEpg.getEnd_time() - start;
                        long passed = System.currentTimeMillis() - start;
                        ChannelViewHolder.getEpgProgressBar(holder).setMax((int) duration);
                        ChannelViewHolder.getEpgProgressBar(holder).setProgress((int) passed);
                        ChannelViewHolder.getEpgDetailLayout(holder).setVisibility(View.VISIBLE);
                    }
                } else {
                    ChannelViewHolder.getEpgDetailLayout(holder).setVisibility(View.GONE);
                    ChannelViewHolder.getEpgProgrammeView(holder).setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Checks the database for an active recording by connection id and channel name, then shows or
     * hides the recording icon on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public final void bindRecordingIcon(LiveChannelModel channel, ChannelViewHolder holder) {
        new BackgroundTask<Void, Void>() {
            boolean recording = false;

            @Override
            public Void doInBackground(Void... params) {
                recording = DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).isRecording(channel.getConnection_id(), channel.getName());
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (recording) {
                    ChannelViewHolder.getRecordingView(holder).setVisibility(View.VISIBLE);
                } else {
                    ChannelViewHolder.getRecordingView(holder).setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Reads the stored external players off the main thread, then opens the popup with them. The
     * anchor view, holder, model and position are the ones captured by the long press.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadPlayersThenShowPopup(View view, ChannelViewHolder holder, LiveChannelModel channel, BaseModel model, int position) {
        new BackgroundTask<Void, Void>() {
            List<ExternalPlayerModel> players;

            @Override
            public Void doInBackground(Void... params) {
                players = DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                openPopupMenu(ClassicChannelAdapter2.this, view, players, holder, model, channel, position);
            }
        }.execute();
    }

    public static void openPopupMenu(ClassicChannelAdapter2 adapter, View view, List<ExternalPlayerModel> players, ChannelViewHolder holder, BaseModel model, LiveChannelModel channel, int position) {
        adapter.showPopupMenu(view, players, holder, model, channel, position);
    }

    public static void playExternally(ClassicChannelAdapter2 adapter, String url, String playerPackage) {
        adapter.playOnExternalPlayer(url, playerPackage);
    }

    /**
     * Context accessor that the background tasks use to open the database helper and start
     * activities.
     */
    public static Context getContext(ClassicChannelAdapter2 adapter) {
        return adapter.context;
    }

    public static View getSelectedView(ClassicChannelAdapter2 adapter) {
        return adapter.selectedView;
    }

    public static View setSelectedView(ClassicChannelAdapter2 adapter, View view) {
        adapter.selectedView = view;
        return view;
    }

    /**
     * Builds the options as localized strings in a fixed order: recording, archive add or remove,
     * favourite add or remove, cloud time shift, cloud catch-up, default channel, remove from
     * recent, cast, external players, reporting and close. Each appears only if its condition
     * holds. The click handler matches the tapped text against the same strings, and the first
     * matching branch wins.
     */
    public final void showPopupMenu(View view, List<ExternalPlayerModel> players, ChannelViewHolder holder, BaseModel model, LiveChannelModel channel, int position) {

        // The shared popup is dismissed before a new one replaces it, so only one menu is ever
        // open.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The popup view is inflated without a parent, because the PopupWindow sizes it from the
        // values given below.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_popup, null);

        RemoteConfigModel remoteConfigModel = MyApplication.getRemoteConfig();

        RecyclerView optionsRecyclerView = popupView.findViewById(R.id.recycler_popup);
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The width comes from a dimension resource and the height wraps the list. The last
        // argument makes the popup focusable, so it takes key and remote input while open.
        popupWindow = new PopupWindow(popupView, (int) context.getResources().getDimension(R.dimen.popup_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        List<String> options = new ArrayList<>();

        // Recording is offered only when the remote recording flag is "true", ignoring case.
        if (remoteConfigModel != null && remoteConfigModel.getRecording() != null && remoteConfigModel.getRecording().equalsIgnoreCase("true")) {
            options.add(context.getString(R.string.dialog_start_recording));
        }

        // Archive and favourite entries need a channel and show its current state, so each offers
        // the opposite action.
        if (channel != null) {

            if (!channel.isChannelarchive()){
                options.add(context.getString(R.string.str_addarchive));
            }else {
                options.add(context.getString(R.string.str_removearchive));
            }

            if (channel.isFavourite())
                options.add(context.getString(R.string.str_remove_from_favourite));
            else
                options.add(context.getString(R.string.str_add_to_favourite));
        }

        // Cloud time shift and cloud catch-up need their remote flags and are only offered when
        // the context is the live screen.
        if (remoteConfigModel != null && remoteConfigModel.isCloudTimeShift() && context instanceof LiveTVActivity) {
            options.add(context.getString(R.string.str_cloud_time_shift));
        }

        if (remoteConfigModel != null && remoteConfigModel.isCloudcatchup() && context instanceof LiveTVActivity) {
            options.add(context.getString(R.string.str_cloud_catchup));
        }
        // The default-channel option is offered only when remote config enables default play and
        // the theme layout is L4, L5 or L6.
        if(remoteConfigModel!=null && remoteConfigModel.isDefault_play() && (remoteConfigModel.getTheme_default_layout().equals("L4") || remoteConfigModel.getTheme_default_layout().equals("L5") || remoteConfigModel.getTheme_default_layout().equals("L6"))){
            options.add(context.getString(R.string.str_default_channel));
        }
        // Remove-from-recent only makes sense on the universal search screen when it shows
        // history.
        if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history"))
            options.add(context.getString(R.string.longpressed_popup_remove_from_recent));

        // Cast is offered while a cast session is stored in AppConstants.
        if (AppConstants.castSession != null)
            options.add(context.getString(R.string.longpressed_popup_play_with_cast));

        // Players are listed by package name, and the one saved as the default player is skipped.
        if (players != null) {
            String defaultPlayer = MyApplication.getInstance().getPrefManager().getDefaultPlayer();
            for (int i = 0; i < players.size(); i++) {
                ExternalPlayerModel playerModel = players.get(i);
                if (defaultPlayer.equals(playerModel.getPlayer_package_name()))
                    continue;
                options.add(playerModel.getPlayer_package_name());
            }
        }
        // Reporting is offered only when remote config allows it and the connection type is portal
        // or onestream, ignoring case.
        if (UtilMethods.isReportingAllowed(remoteConfigModel) && (connectionInfo.getType().equalsIgnoreCase("portal") || connectionInfo.getType().equalsIgnoreCase("onestream")))
            options.add(context.getString(R.string.channel_reporting));
        // Close is always last. It matches no action branch, so tapping it only dismisses the
        // popup.
        options.add(context.getString(R.string.popup_close));
        ExternalPlayerAdapter adapter = new ExternalPlayerAdapter(context, options, new ExternalPlayerAdapter.OnPlayerClickListener() {
            @Override
            public void onPlayerClick(ExternalPlayerAdapter.OptionViewHolder optionHolder, int optionPosition) {
                // The tapped label decides the action, and the play URL is worked out first
                // because recording and cast need it.
                String clickText = options.get(optionPosition);
                String playUrl = null;
                ConnectionInfoModel connectionInfoModel = connectionInfo;

                // A stream id containing "http" is already a full URL and is used as is. Otherwise
                // the URL is built as m3u8 from a connection.
                boolean isM3U = channel.getStream_id().contains("http");

                if (isM3U) {
                    playUrl = channel.getStream_id();
                } else {
                    // The connection comes from the live or history screen when the context is one
                    // of them, and otherwise stays the adapter's own. If it ends up null, playUrl
                    // stays null, and recording and cast do nothing.
                    if (context instanceof LiveTVActivity) connectionInfoModel = ((LiveTVActivity) context).connectionInfoModel;
                    else if (context instanceof UniversalSearchHistoryLiveActivity)
                        connectionInfoModel = ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel;
                    if (connectionInfoModel != null)
                        playUrl = PlaybackHelper.buildStreamUrl(context, connectionInfoModel, "live", channel.getStream_id(), "m3u8", channel.getLinkTS(), channel.getLinkM3u8());
                }
                if (!clickText.equals(
                        context.getString(R.string.longpressed_popup_play))) {
                    if (clickText.equals(context.getString(R.string.dialog_start_recording))) {
                        if (playUrl != null && connectionInfoModel != null) {
                            startRecording(channel, channel.getName(), playUrl, connectionInfoModel, context);
                        }
                    } else if (clickText.equals(context.getString(R.string.str_remove_from_favourite))) {
                        setFavourite("remove", channel, holder, position);
                    } else if (clickText.equals(context.getString(R.string.str_add_to_favourite))) {
                        setFavourite("add", channel, holder, position);
                    }  else if (clickText.equals(AppConstants.PRIMARY_PLAYER) || clickText.contains(".") || clickText.equals(AppConstants.SECONDARY_PLAYER) || clickText.equals(AppConstants.TERTIARY_PLAYER)) {
                        // built-in player names or an external player's package name
                        Log.e(TAG, "onClick: clickText:" + clickText);
                        // The three built-in names mean internal playback. Any other text reaching
                        // this branch is treated as a package name, so playWithExternalPlayer is
                        // true and the listener starts that app.
                        if (ClassicChannelAdapter2.this.listener != null) {
                            boolean playWithExternalPlayer = !(clickText.equals(AppConstants.PRIMARY_PLAYER) || clickText.equals(AppConstants.SECONDARY_PLAYER) || clickText.equals(AppConstants.TERTIARY_PLAYER));
                            ClassicChannelAdapter2.this.listener.onMenuAction(holder, channel, position, clickText, playWithExternalPlayer);
                        }
                    }  else if (clickText.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                        // Cast needs a built URL even though playWithCast itself is given the
                        // connection and the channel.
                        if (playUrl != null && connectionInfoModel != null)
                            PlaybackHelper.playWithCast(context, connectionInfoModel, channel);
                    } else if (clickText.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                        removeFromRecent(channel, position);
                    } else if (clickText.equals(context.getString(R.string.str_cloud_time_shift))) {
                        if (context instanceof LiveTVActivity) {
                            // Cloud time shift goes through the plugin check, which plays the
                            // current programme either in the plugin or with the stored catch-up
                            // player.
                            showPluginAlert(connectionInfoModel, model);
                        }
                    } else if (clickText.equals(context.getString(R.string.str_cloud_catchup))) {
                        if (context instanceof LiveTVActivity) {
                            // The static flag is set before the live screen switches to fragment
                            // index 1, so it is already true when the switch happens.
                            LiveTVActivity.isCloudCatchup = true;
                            ((LiveTVActivity) context).switchFragment(1);
                        }
                    }else if(clickText.equals(context.getString(R.string.str_default_channel))){
                        setDefaultChannel(channel);
                    }else if(clickText.equals(context.getString(R.string.str_addarchive))){
                        setArchive("add", channel, holder, position, model);
                    }else if(clickText.equals(context.getString(R.string.str_removearchive))){
                        setArchive("remove", channel, holder, position,model);
                    }else if (clickText.equals(context.getString(R.string.channel_reporting))){
                        // The popup is closed before reporting starts. Reporting needs a
                        // connection and an activity that is not destroyed, otherwise a generic
                        // error toast is shown; the cast also requires the context to be an
                        // Activity.
                        popupWindow.dismiss();
                        if(connectionInfoModel == null || ((Activity)context).isDestroyed()){
                            Toast.makeText(MyApplication.getContext(), ""+MyApplication.getContext().getResources().getString(R.string.str_error_unknown), Toast.LENGTH_SHORT).show();
                        }else
                            new ChannelReporter().report(channel, connectionInfoModel, context);
                    }

                }

                // Every tap ends here, including Close and texts that matched no branch, so the
                // menu never stays open after a choice.
                popupWindow.dismiss();
            }
        });

        optionsRecyclerView.setAdapter(adapter);

        // Anchors the popup just below the long-pressed card, with no offset.
        if (popupWindow != null && view != null)
            popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Plays the programme now airing as a catch-up stream with the stored catch-up player. The
     * background step loads the account's user info, from the parent profile when remote config
     * says so and otherwise from this connection's uid. It also wraps a bare channel with its EPG
     * list from the database. Nothing plays if either is missing or the list is empty.
     */
    @SuppressLint("StaticFieldLeak")
    public void playCatchup(ConnectionInfoModel connectionInfoModel, BaseModel model) {

        new BackgroundTask<Void, Void>() {
            LiveChannelWithEpgModel epgChannel = null;
            String streamUrl = null;
            XstreamUserInfoModel xstreamUserInfoModel;

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public Void doInBackground(Void... params) {

                // Getters are called on connectionInfoModel here, so callers must pass a non-null
                // connection.
                if(PlaybackHelper.useParentProfile(getRemoteConfig(ClassicChannelAdapter2.this)))
                    xstreamUserInfoModel = DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).getXstreamUserInfo(connectionInfoModel.getParent_profile_id());
                else
                    xstreamUserInfoModel = DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).getXstreamUserInfo(connectionInfoModel.getUid());
                UtilMethods.debugLog("catchplay12_xstreamUserInfoModel", String.valueOf(xstreamUserInfoModel));
                if (model != null) {
                    if (!LiveTVActivity.isWithEpg(model)) {
                        LiveChannelModel liveTVModel = ((LiveChannelModel) model);
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        epgChannel = new LiveChannelWithEpgModel();
                        epgChannel.setLiveTVModel(liveTVModel);
                        epgChannel.setEpg_list(DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1));
                    } else {
                        epgChannel = (LiveChannelWithEpgModel) model;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The user info is required for its timezone and the wrapper for the channel and
                // programme list.
                if (epgChannel != null && xstreamUserInfoModel != null) {

                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel liveTVModel = epgChannel.getLiveTVModel();

                    if (epgChannel.getEpg_list() != null && epgChannel.getEpg_list().size() > 0) {
                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");

                        int matchedCount = 0;

                        for (int i = 0; i < epgChannel.getEpg_list().size(); i++) {

                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");
                            EPGModel epgModel = epgChannel.getEpg_list().get(i);
                            // Entries that have already ended are skipped. The loop runs on after
                            // a match, but matchedCount keeps any later entry from starting a
                            // second player.
                            if (epgModel.getEnd_time() > System.currentTimeMillis()) {

                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");
                                // only the first programme that has not ended yet is played
                                if (matchedCount == 0) {
                                    matchedCount++;

                                    long start_milli = epgModel.getStart_time();
                                    long stop_milli = epgModel.getEnd_time();
                                    // A value of -1 marks a missing start or end time. Such an
                                    // entry still counts as the match, so no later entry is tried
                                    // and nothing plays.
                                    if (start_milli != -1 && stop_milli != -1) {
                                        // Duration in whole minutes, rounded down: a programme
                                        // lasting 95 minutes 30 seconds gives 5,730,000 / 60,000 =
                                        // 95.
                                        long duration = (stop_milli - start_milli) / DateUtils.MINUTE_IN_MILLIS;
                                        // The start is formatted in the timezone stored in the
                                        // account's user info rather than the device's.
                                        String startTime = UtilMethods.formatTimeWithZone(start_milli, xstreamUserInfoModel.getTimezone());

                                        UtilMethods.debugLog("catchplay12_start_milli", String.valueOf(start_milli));
                                        UtilMethods.debugLog("catchplay12_getProgramme_title", String.valueOf(epgModel.getProgramme_title()));
                                        UtilMethods.debugLog("catchplay12_duration", String.valueOf(duration));
                                        UtilMethods.debugLog("catchplay12_startTime", String.valueOf(startTime));

                                        // The catch-up player preference decides below between the
                                        // built-in player and an external app.
                                        String player = MyApplication.getInstance().getPrefManager().getCatchupPlayer();
                                        if (connectionInfoModel != null) {

                                                Log.e(TAG, "onPostExecute: 123" + player);
                                                // Timeshift URL made from the connection's domain
                                                // plus /streaming/timeshift.php, with the username,
                                                // password, stream id, formatted start and duration
                                                // in minutes as query parameters.
                                                String url = connectionInfoModel.getDomain_url() + "/streaming/timeshift.php?username=" + connectionInfoModel.getUsername() + "&password=" + connectionInfoModel.getPassword() + "&stream=" + liveTVModel.getStream_id() + "&start=" + startTime + "&duration=" + duration;
                                                streamUrl = url;

                                                // The three built-in names open VideoPlayerActivity.
                                                // Any other stored value is passed as a package name
                                                // and the app gets the URL directly.
                                                if (player.equals(AppConstants.PRIMARY_PLAYER) || player.equals(AppConstants.SECONDARY_PLAYER) || player.equals(AppConstants.TERTIARY_PLAYER)) {
                                                    PlayerModel playerModel = new PlayerModel();
                                                    playerModel.setMedia_name(liveTVModel.getName());
                                                    playerModel.setMedia_url(url);
                                                    playerModel.setPlayer_name(player);
                                                    playerModel.setUser_agent(liveTVModel.getUser_agent());

                                                    // Extras: the player model, a "catchup" source
                                                    // marker, the connection serialized to JSON inside a
                                                    // bundle, and the stream id.
                                                    Intent intent = new Intent(getContext(ClassicChannelAdapter2.this), VideoPlayerActivity.class);
                                                    intent.putExtra("player_model", playerModel);
                                                    intent.putExtra("whatfrom", "catchup");

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("connectionInfoModel1", new Gson().toJson(connectionInfoModel));

                                                    intent.putExtra("bundledata", bundle);
                                                    intent.putExtra("Stream_ids", liveTVModel.getStream_id());
                                                    getContext(ClassicChannelAdapter2.this).startActivity(intent);
                                                } else {
                                                    Log.e(TAG, "onPostExecute: playCatchupMedia else 7");
                                                    playExternally(ClassicChannelAdapter2.this, url, player);
                                                }


                                        } else {
                                            Log.e(TAG, "onPostExecute: playCatchupMedia else 6");
                                        }
                                    } else {
                                        Log.e(TAG, "onPostExecute: playCatchupMedia else 5");
                                    }
                                } else {
                                    Log.e(TAG, "onPostExecute: playCatchupMedia else 4");

                                }
                            } else {
                                Log.e(TAG, "onPostExecute: playCatchupMedia else 3");

                            }

                        }


                    } else {
                        Log.e(TAG, "onPostExecute: playCatchupMedia else 2");

                    }
                } else {
                    Log.e(TAG, "onPostExecute: playCatchupMedia else 1");

                }
            }
        }.execute();
    }

    /**
     * Same user-info lookup, programme choice and URL as playCatchup, but the URL always goes to
     * the given player package. The stored catch-up player is only read for the log line.
     */
    @SuppressLint("StaticFieldLeak")
    public void playCatchupWithPlayer(ConnectionInfoModel connectionInfoModel, BaseModel model,String player) {

        new BackgroundTask<Void, Void>() {
            LiveChannelWithEpgModel epgChannel = null;
            String streamUrl = null;
            XstreamUserInfoModel xstreamUserInfoModel;

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public Void doInBackground(Void... params) {

                if(PlaybackHelper.useParentProfile(getRemoteConfig(ClassicChannelAdapter2.this)))
                    xstreamUserInfoModel = DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).getXstreamUserInfo(connectionInfoModel.getParent_profile_id());
                else
                    xstreamUserInfoModel = DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).getXstreamUserInfo(connectionInfoModel.getUid());
                UtilMethods.debugLog("catchplay12_xstreamUserInfoModel", String.valueOf(xstreamUserInfoModel));
                if (model != null) {
                    if (!LiveTVActivity.isWithEpg(model)) {
                        LiveChannelModel liveTVModel = ((LiveChannelModel) model);
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        epgChannel = new LiveChannelWithEpgModel();
                        epgChannel.setLiveTVModel(liveTVModel);
                        epgChannel.setEpg_list(DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1));
                    } else {
                        epgChannel = (LiveChannelWithEpgModel) model;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (epgChannel != null && xstreamUserInfoModel != null) {

                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel liveTVModel = epgChannel.getLiveTVModel();

                    if (epgChannel.getEpg_list() != null && epgChannel.getEpg_list().size() > 0) {
                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");

                        int matchedCount = 0;

                        for (int i = 0; i < epgChannel.getEpg_list().size(); i++) {

                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");
                            EPGModel epgModel = epgChannel.getEpg_list().get(i);
                            if (epgModel.getEnd_time() > System.currentTimeMillis()) {

                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");
                                if (matchedCount == 0) {
                                    matchedCount++;

                                    long start_milli = epgModel.getStart_time();
                                    long stop_milli = epgModel.getEnd_time();
                                    if (start_milli != -1 && stop_milli != -1) {
                                        long duration = (stop_milli - start_milli) / DateUtils.MINUTE_IN_MILLIS;
                                        String startTime = UtilMethods.formatTimeWithZone(start_milli, xstreamUserInfoModel.getTimezone());

                                        UtilMethods.debugLog("catchplay12_start_milli", String.valueOf(start_milli));
                                        UtilMethods.debugLog("catchplay12_getProgramme_title", String.valueOf(epgModel.getProgramme_title()));
                                        UtilMethods.debugLog("catchplay12_duration", String.valueOf(duration));
                                        UtilMethods.debugLog("catchplay12_startTime", String.valueOf(startTime));

                                        String playerType = MyApplication.getInstance().getPrefManager().getCatchupPlayer();
                                        if (connectionInfoModel != null) {

                                            Log.e(TAG, "onPostExecute: 123" + playerType);
                                            // The URL is the same timeshift URL as in playCatchup,
                                            // built from the same fields.
                                            String url = connectionInfoModel.getDomain_url() + "/streaming/timeshift.php?username=" + connectionInfoModel.getUsername() + "&password=" + connectionInfoModel.getPassword() + "&stream=" + liveTVModel.getStream_id() + "&start=" + startTime + "&duration=" + duration;
                                            streamUrl = url;

                                          {
                                                Log.e(TAG, "onPostExecute: playCatchupMedia else 7");
                                                // The given package gets the URL whatever the stored
                                                // preference says.
                                                playExternally(ClassicChannelAdapter2.this, url, player);
                                            }


                                        } else {
                                            Log.e(TAG, "onPostExecute: playCatchupMedia else 6");
                                        }
                                    } else {
                                        Log.e(TAG, "onPostExecute: playCatchupMedia else 5");
                                    }
                                } else {
                                    Log.e(TAG, "onPostExecute: playCatchupMedia else 4");

                                }
                            } else {
                                Log.e(TAG, "onPostExecute: playCatchupMedia else 3");

                            }

                        }


                    } else {
                        Log.e(TAG, "onPostExecute: playCatchupMedia else 2");

                    }
                } else {
                    Log.e(TAG, "onPostExecute: playCatchupMedia else 1");

                }
            }
        }.execute();
    }

    /**
     * Hands the URL and player package to PlaybackHelper; a null URL is ignored.
     */
    public final void playOnExternalPlayer(String playUrl, String what) {
        Log.e(TAG, "playOnExternalPlayer: called");
        if (playUrl != null) {
            PlaybackHelper.playOnExternalPlayer(context, what, playUrl);
        }
    }

    /**
     * Deletes the channel's "live" recent entry, keyed by connection and stream id, off the main
     * thread. It then calls onRecentRemoved with the position captured when the menu opened, so
     * the list itself is left to the listener.
     */
    @SuppressLint("StaticFieldLeak")
    public final void removeFromRecent(LiveChannelModel liveChannelModel, int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).removeRecent(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), "live");
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if(ClassicChannelAdapter2.this.listener != null){
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onRecentRemoved(position);
                }else{
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
            }
        }.execute();
    }

    /**
     * Fits six cards across the parent: width = (measured parent width − 1 dp in px) / 6, with
     * integer division. If dpToPx(1) returns 2, a 1920 px parent gives (1920 − 2) / 6 = 319 px. A
     * parent not yet measured has width 0 and gives (0 − 2) / 6 = 0. The card's layout params
     * exist because it was inflated against its parent.
     */
    public final void resizeCard(View card, View parent) {
        Log.e(TAG, "resizecard: m->" + parent.getMeasuredWidth());
        Log.e(TAG, "resizecard: w->" + parent.getWidth());
        int width = parent.getMeasuredWidth();
        int pad = UtilMethods.dpToPx(1);
        card.getLayoutParams().width = (width-pad)/6;
    }

    /**
     * Stores the channel in lastModel before the request, because defaultPlayCallback builds its
     * body from it. The request is sent only when the cloud URL is non-empty and a connection is
     * set.
     */
    public final void sendDefaultPlayToServer(LiveChannelModel channel) {
        lastModel = channel;
        String url = remoteConfig.getCloud_recent_fav_url();
        if (url != null && !url.equals("") && remoteConfig != null && connectionInfo != null) {
            Log.e(TAG, "sendtoserver:auth_url " + url);
            Log.e(TAG, "sendtoserver:setasdefaultsendtoserverasync: " + defaultPlayCallback.getRequestBody());
            new ServerRequestTask(context, 11111, url, null, defaultPlayCallback).execute();
        }
    }

    /**
     * Sets lastModel and isAddingFavourite first, because favouriteCallback reads both when the
     * task asks for the body, and the flag becomes reqtype "add" or "del". The request is sent
     * only when the cloud URL is non-empty and a connection is set.
     */
    public final void sendFavouriteStatusToServer(boolean isAdding, LiveChannelModel channel) {
        this.lastModel = channel;
        this.isAddingFavourite = isAdding;
        String url = remoteConfig.getCloud_recent_fav_url();
        if (url != null && !url.equals("") && remoteConfig != null && connectionInfo != null) {
            Log.e(TAG, "sendtoserver:auth_url " + url);
            Log.e(TAG, "sendtoserver:checkAccountStatus " + favouriteCallback.getRequestBody());
            new ServerRequestTask(context, 11111, url, null, favouriteCallback).execute();
        }
    }

    /**
     * Hooks for the favourite sync. The response and stream are ignored, and only the end of the
     * request matters: success or error resets the add flag.
     */
    public RequestCallback favouriteCallback = new RequestCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStream(@Nullable InputStream inputStream) {
        }

        @Override
        public void onResponse(String response) {
        }

        @Override
        public void onError(String msg, int code) {
            Log.e(TAG, "onError: called");
            isAddingFavourite = false;
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            isAddingFavourite = false;
        }

        // No extra headers map is supplied for this request.
        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            // Multipart form holding the app name from remote config and the connection's name,
            // domain, username and password. It then adds type "favorite", the channel's stream
            // type and connection id, and a prefixed stream id, so stream 1234 becomes
            // "favorite_1234". reqtype reflects isAddingFavourite at the moment the body is built.
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", getRemoteConfig(ClassicChannelAdapter2.this).getAbout_name())
                    .addFormDataPart("friendlyname", getConnectionInfo(ClassicChannelAdapter2.this).getFriendly_name())
                    .addFormDataPart("url", getConnectionInfo(ClassicChannelAdapter2.this).getDomain_url())
                    .addFormDataPart("user", getConnectionInfo(ClassicChannelAdapter2.this).getUsername())
                    .addFormDataPart("pass", getConnectionInfo(ClassicChannelAdapter2.this).getPassword())
                    .addFormDataPart("type", "favorite")
                    .addFormDataPart("fav", "true")
                    .addFormDataPart("history", "false")
                    .addFormDataPart("stream_type", getLastModel(ClassicChannelAdapter2.this).getStream_type())
                    .addFormDataPart("connectionId", String.valueOf(getLastModel(ClassicChannelAdapter2.this).getConnection_id()))
                    .addFormDataPart("stream_id", "favorite_" + getLastModel(ClassicChannelAdapter2.this).getStream_id())
                    .addFormDataPart("series_id", "")
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", isAddingFavourite ? "add" : "del")
                    .build();
        }
    };
    /**
     * Hooks for the default-channel sync. When its request ends it also resets isAddingFavourite,
     * since both callbacks share that field.
     */
    public RequestCallback defaultPlayCallback = new RequestCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStream(@Nullable InputStream inputStream) {

        }

        @Override
        public void onResponse(String response) {
        }

        @Override
        public void onError(String msg, int code) {
            Log.e(TAG, "onError: called");
            isAddingFavourite = false;
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            isAddingFavourite = false;
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            // Same form as the favourite body, except type "defaultplay", fav "false", a stream id
            // prefixed "defaultplay_" and reqtype always "add".
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", getRemoteConfig(ClassicChannelAdapter2.this).getAbout_name())
                    .addFormDataPart("friendlyname", getConnectionInfo(ClassicChannelAdapter2.this).getFriendly_name())
                    .addFormDataPart("url", getConnectionInfo(ClassicChannelAdapter2.this).getDomain_url())
                    .addFormDataPart("user", getConnectionInfo(ClassicChannelAdapter2.this).getUsername())
                    .addFormDataPart("pass", getConnectionInfo(ClassicChannelAdapter2.this).getPassword())
                    .addFormDataPart("type", "defaultplay")
                    .addFormDataPart("fav", "false")
                    .addFormDataPart("history", "false")
                    .addFormDataPart("stream_type", getLastModel(ClassicChannelAdapter2.this).getStream_type())
                    .addFormDataPart("connectionId", String.valueOf(getLastModel(ClassicChannelAdapter2.this).getConnection_id()))
                    .addFormDataPart("stream_id", "defaultplay_" + getLastModel(ClassicChannelAdapter2.this).getStream_id())
                    .addFormDataPart("series_id", "")
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", "add")
                    .build();
        }
    };


    /**
     * Static accessors that the callbacks and tasks use. They read the adapter's fields at call
     * time, so a body built later sees the latest lastModel and connection.
     */
    public static RemoteConfigModel getRemoteConfig(ClassicChannelAdapter2 adapter) {
        return adapter.remoteConfig;
    }

    public static LiveChannelModel getLastModel(ClassicChannelAdapter2 adapter) {
        return adapter.lastModel;
    }

    public static ConnectionInfoModel getConnectionInfo(ClassicChannelAdapter2 adapter) {
        return adapter.connectionInfo;
    }

    /**
     * Saves the default channel in the database off the main thread and, without waiting for that
     * write, sends it to the cloud endpoint.
     */
    @SuppressLint("StaticFieldLeak")
    public final void setDefaultChannel(LiveChannelModel liveChannelModel) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                DatabaseHelper.getInstance(getContext(ClassicChannelAdapter2.this)).setDefaultChannel(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id());
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();

        sendDefaultPlayToServer(liveChannelModel);
    }

    /**
     * Static entry points that forward their arguments unchanged to the instance methods.
     */
    public static void toggleFavourite(ClassicChannelAdapter2 adapter, String action, LiveChannelModel channel, ChannelViewHolder holder, int position) {
        adapter.setFavourite(action, channel, holder, position);
    }

    public static void removeRecent(ClassicChannelAdapter2 adapter, LiveChannelModel channel, int position) {
        adapter.removeFromRecent(channel, position);
    }

    public static void openCloudTimeShift(ClassicChannelAdapter2 adapter, ConnectionInfoModel connectionInfoModel, BaseModel model) {
        adapter.showPluginAlert(connectionInfoModel, model);
    }

    public static void saveDefaultChannel(ClassicChannelAdapter2 adapter, LiveChannelModel channel) {
        adapter.setDefaultChannel(channel);
    }

    public static void toggleArchive(ClassicChannelAdapter2 adapter, String action, LiveChannelModel channel, ChannelViewHolder holder, int position, BaseModel model) {
        adapter.setArchive(action, channel, holder, position, model);
    }

    public static void launchPluginSettings(ClassicChannelAdapter2 adapter, ConnectionInfoModel connectionInfoModel) {
        adapter.openPluginSettings(connectionInfoModel);
    }

    /**
     * Recording needs the recording plugin app. If it is installed, the plugin's share target is
     * opened first. Then, when the URL is non-null and storage permission is granted, the
     * recording path may be reset and the 24/7 start dialog is shown; without the permission
     * nothing more happens. If the plugin is missing, settings open with request tag 12 and the
     * recording plugin label. mContext must be an Activity, because it is cast for the permission
     * check.
     */
    public static void startRecording247(LiveChannelModel247 liveChannelModel, String fileName, String url, ConnectionInfoModel connectionInfoModel, Context mContext) {
        boolean isRecordingPluginInstalled = PlaybackHelper.isPackageInstalled(mContext, AppConstants.recordingPluginPackage);
        if (isRecordingPluginInstalled) {

            showShareChooser(mContext);
            if (url != null) {
                if (PermissionChecker.with((Activity) mContext).isGranted(SplashActivity.STORAGE_PERMISSION)) {
                    // A saved path outside emulated internal storage is kept only if the saved
                    // tree URI still accepts a test file. Otherwise the path falls back to the
                    // external storage root plus the default recording folder name.
                    if (!MyApplication.getInstance().getPrefManager().getRecordingPath().contains("emulated") && !isExternalStorageWritable(mContext))
                        MyApplication.getInstance().getPrefManager().setRecordingPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.defaultrecordpath));
                    CustomDialogs.showStartRecordingDialog247(mContext, liveChannelModel, fileName, url, connectionInfoModel);
                }
            } else
                Toast.makeText(mContext, "Url null", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(mContext, SettingsFragmentActivity.class);
            intent.putExtra("req_name", AppConstants.SETTINGS_REQUEST_NAME);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            intent.putExtra("reqfor", "Recording Plugin");
            mContext.startActivity(intent);
        }
    }

    // probes the chosen storage folder by creating and deleting a test file
    public static boolean isExternalStorageWritable(Context context) {
        // Returns false when no tree URI is saved, the tree cannot be opened, or creating the
        // probe throws or returns null. Once the probe exists the result is true, even if the
        // lookup then finds nothing; only an exception during lookup or delete makes it false.
        String external_url = MyApplication.getInstance().getPrefManager().getExternalUrl();
        Log.e(TAG, "checkExternalStoragewritebleornot: external_url:" + external_url);
        if (external_url != null) {
            Log.e(TAG, "checkExternalStoragewritebleornot: external_url is not null");
            DocumentFile file = DocumentFile.fromTreeUri(context, Uri.parse(external_url));

            UtilMethods.debugLog("app1234_document", String.valueOf(file));
            UtilMethods.debugLog("app1234_external_url", String.valueOf(external_url));
            if (file != null) {
                try {
                    // The probe uses the MPEG-TS type that recordings are written with, so a
                    // provider that accepts it should accept the real file too.
                    DocumentFile probeFile = file.createFile("video/MP2T", "aaa");
                    UtilMethods.debugLog("app1234_apkFile", String.valueOf(probeFile));
                    if (probeFile != null) {
                        Log.e(TAG, "onRequestPermissionsResult: file created");
                        try {
                            Log.e(TAG, "delete: 2");
                            // The lookup uses the name the provider actually gave the probe, which
                            // can differ from the requested "aaa".
                            DocumentFile foundFile = file.findFile(probeFile.getName());
                            Log.e(TAG, "delete: 3");
                            if (foundFile != null && foundFile.exists()) {
                                foundFile.delete();
                            }
                            return true;
                        } catch (Exception e) {
                            Log.e(TAG, "delete: 4 catch:" + e.getMessage());

                            return false;
                        }

                    } else {
                        Log.e(TAG, "onRequestPermissionsResult: file not created");
                        Log.e(TAG, "backgroundTask: apkfile is null");

                        return false;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onRequestPermissionsResult: catch:" + e.getMessage());
                    UtilMethods.debugLog("app1234_ee1111", String.valueOf(e));
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Finds ACTION_SEND activities for any MIME type whose package name contains the recording
     * plugin package. Each match gets an explicit intent carrying the OTG flag, this app's package
     * name and the recording path as extras.
     */
    public static void showShareChooser(Context context) {
        List<Intent> targetedShareIntents = new ArrayList<>();

        PackageManager pm = context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("*/*");
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        for (int j = 0; j < resInfo.size(); j++) {
            ResolveInfo ri = resInfo.get(j);
            String packageName = ri.activityInfo.packageName;
            Log.e("Package Name", packageName);
            if (packageName.contains(AppConstants.recordingPluginPackage)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.putExtra("ispathotgselected", DashBoardActivity.isOtgPathSelected());
                intent.putExtra("pkgname", context.getPackageName());
                intent.putExtra("path", MyApplication.getInstance().getPrefManager().getRecordingPath());
                intent.setPackage(packageName);
                targetedShareIntents.add(intent);
            }
        }
        // With no match only a console line is printed and no chooser opens.
        if (targetedShareIntents.isEmpty()) {
            System.out.println("Do not Have Intent");
        } else {
            // The first matching intent becomes the chooser's main target and the rest are offered
            // as initial intents, so each plugin activity appears once.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            context.startActivity(chooserIntent);
        }
    }

    /**
     * Opens settings with the same request name and tag 12 as the recording flow, but with the
     * catch-up plugin's label in reqfor.
     */
    public final void openPluginSettings(ConnectionInfoModel connectionInfoModel) {
        int requestCode = 12;
        String title = AppConstants.SETTINGS_REQUEST_NAME;
        Intent intent = new Intent(context, SettingsFragmentActivity.class);
        intent.putExtra("req_name", title);
        intent.putExtra("req_tag", requestCode);
        intent.putExtra("connectionInfoModel", connectionInfoModel);
        intent.putExtra("reqfor", "Purple MX Plugin");
        context.startActivity(intent);
    }

    /**
     * Without the plugin installed, the warning dialog shows only until it has been answered once.
     * Both buttons set the shown flag, so later calls go straight to playCatchup with the stored
     * catch-up player. Cancel plays catch-up right away, while OK opens plugin settings instead.
     * With the plugin installed, the stream goes to the plugin package through
     * playCatchupWithPlayer.
     */
    public final void showPluginAlert(ConnectionInfoModel connectionInfoModel, BaseModel model) {
        if (!PlaybackHelper.isPackageInstalled(context, AppConstants.mxPluginPackage)) {
            Log.e(TAG, "AlertUserToInstallMXplugin: if");
            Dialog dialog = new Dialog(context, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_delete_alert);
            TextView tv_instr = dialog.findViewById(R.id.text_instruction);
            TextView okButton = dialog.findViewById(R.id.btn_ok);
            TextView cancel_button = dialog.findViewById(R.id.btn_cancel);
            tv_instr.setText(context.getResources().getString(R.string.external_plugin_warning));

            cancel_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    playCatchup(connectionInfoModel, model);
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    openPluginSettings(connectionInfoModel);
                }
            });

            // The dialog fills the screen and is sized before it is shown.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            // On a repeat call the dialog is built but never shown, and playback starts directly.
            if (!MyApplication.getInstance().getPrefManager().isPluginWarningShown())
                dialog.show();
            else
                playCatchup(connectionInfoModel, model);
        } else {

            Log.e(TAG, "AlertUserToInstallMXplugin: else");
            playCatchupWithPlayer(connectionInfoModel, model, AppConstants.mxPluginPackage);
        }
    }

    public static ChannelActionListener getListener(ClassicChannelAdapter2 adapter) {
        return adapter.listener;
    }

    public static boolean isUseCardLayout(ClassicChannelAdapter2 adapter) {
        return adapter.useCardLayout;
    }

    public static BaseModel setSelectedItem(ClassicChannelAdapter2 adapter, BaseModel value) {
        adapter.selectedItem = value;
        return value;
    }

    public static BaseModel getSelectedItem(ClassicChannelAdapter2 adapter) {
        return adapter.selectedItem;
    }

    public static List getItems(ClassicChannelAdapter2 adapter) {
        return adapter.items;
    }

    /**
     * Because the popup is static, this closes the menu whichever adapter opened it.
     */
    public void dismissPopup() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Same flow as startRecording247 for an ordinary live channel, ending in the regular
     * start-recording dialog. showShareChooser runs before the URL is checked, so the plugin
     * chooser opens even when the URL is null and only a toast follows.
     */
    public static void startRecording(LiveChannelModel liveChannelModel, String fileName, String url, ConnectionInfoModel connectionInfoModel, Context mContext) {
        boolean isRecordingPluginInstalled = PlaybackHelper.isPackageInstalled(mContext, AppConstants.recordingPluginPackage);
        if (isRecordingPluginInstalled) {

            showShareChooser(mContext);
            if (url != null) {
                if (PermissionChecker.with((Activity) mContext).isGranted(SplashActivity.STORAGE_PERMISSION)) {
                    // The same fallback applies: a non-emulated path is kept only while its tree
                    // still accepts a probe file.
                    if (!MyApplication.getInstance().getPrefManager().getRecordingPath().contains("emulated") && !isExternalStorageWritable(mContext))
                        MyApplication.getInstance().getPrefManager().setRecordingPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.defaultrecordpath));
                    CustomDialogs.showStartRecordingDialog(mContext, liveChannelModel, fileName, url, connectionInfoModel);
                }
            } else
                Toast.makeText(mContext, "Url null", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(mContext, SettingsFragmentActivity.class);
            intent.putExtra("req_name", AppConstants.SETTINGS_REQUEST_NAME);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            intent.putExtra("reqfor", "Recording Plugin");
            mContext.startActivity(intent);
        }
    }
}
