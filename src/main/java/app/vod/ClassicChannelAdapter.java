/*
 * Binds a list of live channels to rows of R.layout.cardview_channel_classic. Each item is either
 * a LiveChannelModel or a LiveChannelWithEpgModel wrapping one, and each row shows the name,
 * number, logo, status icons and, for wrapped items, the current programme. A tap marks the row
 * selected and forwards to ChannelActionListener, and gaining focus stores selectedPosition and
 * posts a ChannelSelectedEvent. A long press loads external players from DatabaseHelper on a
 * BackgroundTask, then opens a shared PopupWindow whose options update favourite, archive, recent
 * or default-channel rows, start recording or catch-up playback, or reach the listener. Favourite
 * and default-play changes can also be posted to a cloud URL through ServerRequestTask, whose
 * callbacks read the shared selectedModel and addingFavourite fields, so those fields must be set
 * before each request is started.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import constants.AppConstants;

import app.dialogs.CustomDialogs;
import app.dialogs.PermissionChecker;
import app.dialogs.PlaybackHelper;

import network.RequestCallback;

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

import tasks.BackgroundTask;
import tasks.ServerRequestTask;

import events.ChannelSelectedEvent;
import events.RefreshEvent;

import reporting.ChannelReporter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ClassicChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ClassicChannelAdapter";
    /**
     * The concrete type of this context changes behaviour: it is cast to Activity for permissions
     * and isDestroyed, and checked against LiveTVActivity and UniversalSearchHistoryLiveActivity
     * to choose popup options, the connection info and the fullscreen handling.
     */
    private Context context;
    /**
     * Kept as the caller's list, not a copy. updateItem and updateArchiveState write into it with
     * set, so the caller sees those replacements, and every position used must be inside its
     * bounds.
     */
    private List<BaseModel> items;
    /**
     * May be null; every call on it below is guarded, so with no listener taps and popup actions
     * only change the local row state.
     */
    private ChannelActionListener listener;
    /**
     * Only decides whether loadCurrentProgramme fills and shows the EPG progress bar; the
     * programme title visibility is decided separately.
     */
    private boolean useCardLayout;
    /**
     * Holds either model type; onBindViewHolder unwraps it and compares channel numbers with each
     * bound row, and a tap replaces it with the tapped item.
     */
    private BaseModel selectedItem;
    /**
     * Row view that currently carries the selected state, kept so a tap can clear the old
     * highlight directly instead of rebinding the list.
     */
    private View selectedView;
    /**
     * Updated only when a row gains focus, not when a row is tapped, so it follows focus
     * navigation rather than click selection.
     */
    public int selectedPosition;
    /**
     * Snapshot of the recording names taken in the constructor; rows show the catch-up icon when
     * any entry contains the channel name, and later preference changes are not seen by this
     * adapter.
     */
    public List<String> recordingNames;
    private ConnectionInfoModel connectionInfo;
    public LayoutInflater inflater;
    public final int viewTypeOne = 1, viewTypeTwo = 2;
    /**
     * Static, so one popup is shared by every adapter instance: showOptionsPopup dismisses
     * whatever popup is open before creating a new one, and dismissPopup on any instance closes
     * it.
     */
    public static PopupWindow popupWindow;
    /**
     * Set by sendFavouriteToServer just before the request starts and read by
     * favouriteCallback.getRequestBody to choose reqtype "add" or "del"; both callbacks reset it
     * to false on success or error.
     */
    public boolean addingFavourite = false;
    /**
     * Channel whose stream type, connection id and stream id go into both request bodies;
     * sendFavouriteToServer and sendDefaultPlayToServer assign it before starting their request.
     */
    private LiveChannelModel selectedModel;
    /**
     * Read once when the adapter is created and may be null; most uses check it, but both
     * getRequestBody methods call it directly.
     */
    private RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();

    /**
     * Callback for the cloud favourite sync; only getRequestBody, onError and onSuccess do work,
     * and the two result methods just clear addingFavourite.
     */
    public RequestCallback favouriteCallback = new RequestCallback() {
        @Override
        public void onResponse(String response) {}

        @Override
        public void onStream(@Nullable InputStream stream) {}

        @Override
        public void onStart() {}

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onError(String message, int code) {
            Log.e(TAG, "onError: called");
            addingFavourite = false;
        }

        @Override
        @SuppressLint("StaticFieldLeak")
        public RequestBody getRequestBody() {
            // Account fields come from connectionInfo and channel fields from selectedModel, so
            // both must be non-null when the body is built. The stream id gets a "favorite_"
            // prefix and reqtype follows addingFavourite: for stream id "1234" while adding,
            // stream_id is "favorite_1234" and reqtype is "add"; while removing, reqtype is "del".
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", remoteConfig.getAbout_name())
                    .addFormDataPart("friendlyname", connectionInfo.getFriendly_name())
                    .addFormDataPart("url", connectionInfo.getDomain_url())
                    .addFormDataPart("user", connectionInfo.getUsername())
                    .addFormDataPart("pass", connectionInfo.getPassword())
                    .addFormDataPart("type", "favorite")
                    .addFormDataPart("fav", "true")
                    .addFormDataPart("history", "false")
                    .addFormDataPart("stream_type", selectedModel.getStream_type())
                    .addFormDataPart("connectionId", String.valueOf(selectedModel.getConnection_id()))
                    .addFormDataPart("stream_id", "favorite_" + selectedModel.getStream_id())
                    .addFormDataPart("series_id", "")
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", addingFavourite ? "add" : "del")
                    .build();
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            addingFavourite = false;
        }
    };

    /**
     * Callback for the cloud default-channel sync; it shares the account and channel fields with
     * favouriteCallback, and its result methods also clear addingFavourite.
     */
    public RequestCallback defaultPlayCallback = new RequestCallback() {
        @Override
        public void onResponse(String response) {}

        @Override
        public void onStream(@Nullable InputStream stream) {}

        @Override
        public void onStart() {}

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onError(String message, int code) {
            Log.e(TAG, "onError: called");
            addingFavourite = false;
        }

        @Override
        @SuppressLint("StaticFieldLeak")
        public RequestBody getRequestBody() {
            // Differs from the favourite body in type "defaultplay", fav "false", a "defaultplay_"
            // prefix on the stream id and a reqtype that is always "add"; for stream id "1234" the
            // stream_id sent is "defaultplay_1234".
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", remoteConfig.getAbout_name())
                    .addFormDataPart("friendlyname", connectionInfo.getFriendly_name())
                    .addFormDataPart("url", connectionInfo.getDomain_url())
                    .addFormDataPart("user", connectionInfo.getUsername())
                    .addFormDataPart("pass", connectionInfo.getPassword())
                    .addFormDataPart("type", "defaultplay")
                    .addFormDataPart("fav", "false")
                    .addFormDataPart("history", "false")
                    .addFormDataPart("stream_type", selectedModel.getStream_type())
                    .addFormDataPart("connectionId", String.valueOf(selectedModel.getConnection_id()))
                    .addFormDataPart("stream_id", "defaultplay_" + selectedModel.getStream_id())
                    .addFormDataPart("series_id", "")
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", "add")
                    .build();
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            addingFavourite = false;
        }
    };



    /**
     * Leaves context, items, inflater, listener, connectionInfo and recordingNames null, so
     * binding rows or opening the popup needs the full constructor.
     */
    public ClassicChannelAdapter() {
    }

    /**
     * Stores the list and listener as given and copies the recording names into a new ArrayList.
     * selectedItem chooses which row is highlighted on the first bind.
     */
    public ClassicChannelAdapter(Context context, List<BaseModel> items, BaseModel selectedItem, boolean useCardLayout, ChannelActionListener listener, ConnectionInfoModel connectionInfo) {
        Log.e(TAG, "ClassicChannelAdapter: called:" + context.getClass());
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.useCardLayout = useCardLayout;
        this.selectedItem = selectedItem;
        this.inflater = LayoutInflater.from(context);
        this.recordingNames = new ArrayList<>(MyApplication.getInstance().getPrefManager().getRecordingNames());
        UtilMethods.debugLog("currentRecording123_", Arrays.toString(new List[]{recordingNames}));

        this.connectionInfo = connectionInfo;
    }

    /**
     * Probes whether the directory tree stored as the external URL accepts writes. It creates a
     * file named "aaa" with MIME type video/MP2T in the picked tree, looks it up again and deletes
     * it. It returns true once creation succeeds and the lookup and delete do not throw. It
     * returns false when no URL is stored, the tree cannot be resolved, createFile returns null,
     * or any step throws.
     */
    public static boolean canWriteExternalStorage(Context context) {

        String external_url = MyApplication.getInstance().getPrefManager().getExternalUrl();
        Log.e(TAG, "checkExternalStoragewritebleornot: external_url:" + external_url);
        if (external_url != null) {
            Log.e(TAG, "checkExternalStoragewritebleornot: external_url is not null");
            DocumentFile pickedDir = DocumentFile.fromTreeUri(context, Uri.parse(external_url));
            UtilMethods.debugLog("app1234_document", String.valueOf(pickedDir));
            UtilMethods.debugLog("app1234_external_url", external_url);
            if (pickedDir != null) {
                try {
                    DocumentFile probeFile = pickedDir.createFile("video/MP2T", "aaa");
                    UtilMethods.debugLog("app1234_apkFile", String.valueOf(probeFile));
                    if (probeFile != null) {
                        Log.e(TAG, "onRequestPermissionsResult: file created");
                        try {
                            Log.e(TAG, "delete: 2");
                            // Lookup uses the name the provider actually gave the new document,
                            // since a document provider may change the display name it was asked
                            // for.
                            DocumentFile file = pickedDir.findFile(probeFile.getName());
                            Log.e(TAG, "delete: 3");
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                            // Returns true whether or not the probe file was found and deleted,
                            // because the successful createFile already shows that the tree is
                            // writable.
                            return true;
                        } catch (Exception e) {
                            Log.e(TAG, "delete: 4 catch:" + e.getMessage());
                            return false;
                        }
                    } else {
                        Log.e(TAG, "onRequestPermissionsResult: file not created");
                    }
                    // Reached only when createFile returned null; control then falls through to
                    // the final false.
                    Log.e(TAG, "backgroundTask: apkfile is null");
                } catch (Exception e) {
                    Log.e(TAG, "onRequestPermissionsResult: catch:" + e.getMessage());
                    UtilMethods.debugLog("app1234_ee1111", String.valueOf(e));
                }
            }
        }
        return false;
    }

    public static void openShareChooser(Context context) {
        // Create a list to hold the intents
        List<Intent> targetIntents = new ArrayList<>();

        // Initialize the package manager
        PackageManager pm = context.getPackageManager();

        // Define a send intent
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("*/*");

        // Query all activities that can handle the send intent
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);

        // Loop through the resolved info and create new intents
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;

            Log.e("Package Name", packageName);
            // Containment, not equality, so any package whose name includes the plugin package
            // string is offered.
            if (packageName.contains(AppConstants.recordingPluginPackage)) {
                Intent targetedShareIntent = new Intent();
                targetedShareIntent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                targetedShareIntent.setAction(Intent.ACTION_SEND);
                targetedShareIntent.setType("*/*");
                targetedShareIntent.putExtra("ispathotgselected", DashBoardActivity.isOtgPathSelected());
                targetedShareIntent.putExtra("pkgname", context.getPackageName());
                targetedShareIntent.putExtra("path", MyApplication.getInstance().getPrefManager().getRecordingPath());
                targetedShareIntent.setPackage(packageName);
                targetIntents.add(targetedShareIntent);
            }
        }

        if (targetIntents.isEmpty()) {
            System.out.println("Do not Have Intent");
        } else {
            // The first intent becomes the chooser's main target and is removed from the list, so
            // it is not repeated in EXTRA_INITIAL_INTENTS; with two matching activities, one
            // becomes the main target and one is an initial intent.
            Intent chooserIntent = Intent.createChooser(targetIntents.remove(0), "Choose app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[0]));
            context.startActivity(chooserIntent);
        }


    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder bound for one position to a different position; onCreateViewHolder ignores the type
     * and inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params from the XML apply.
        View itemView = inflater.inflate(R.layout.cardview_channel_classic, parent, false);

        return new ClassicChannelAdapter.ChannelViewHolder(itemView);

    }

    /**
     * The id equals the position, so an item's id changes whenever items move within the list.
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
     * Unwraps the item, fills text, logo and icon visibilities, starts the asynchronous
     * recording-icon and EPG lookups, sets the highlight and wires click, long-press and focus
     * listeners, all capturing this bind's position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof ClassicChannelAdapter.ChannelViewHolder) {
            ClassicChannelAdapter.ChannelViewHolder channelHolder = (ClassicChannelAdapter.ChannelViewHolder) holder;

            final LiveChannelModel liveChannelModel;
            LiveChannelWithEpgModel liveChannelWithEpgModel = null;

            // Wrapped items carry an EPG list as well as the channel model; plain items are cast
            // directly, so the list must hold only these two types.
            if (LiveTVActivity.isWithEpg(items.get(position))) {
                liveChannelWithEpgModel = (LiveChannelWithEpgModel) items.get(position);
                liveChannelModel = liveChannelWithEpgModel.getLiveTVModel();
            } else {
                liveChannelModel = (LiveChannelModel) items.get(position);
            }

            // Copied into a final local because the variable above is assigned twice and the click
            // listener can only capture an effectively final value.
            final LiveChannelWithEpgModel liveChannelWithEpgModel_main = liveChannelWithEpgModel;

            channelHolder.titleText.setText(liveChannelModel.getName());
            channelHolder.numText.setText(String.valueOf(liveChannelModel.getNum()));
            // Starts a database lookup on a BackgroundTask; the icon is set later in onPostExecute
            // on this same holder.
            updateRecordingIcon(liveChannelModel, channelHolder);

            UtilMethods.debugLog("stream_icon123", String.valueOf(liveChannelModel.getStream_icon()));
            // Cancels any Glide load still targeting this ImageView and resets the default
            // drawable, so a late result from an earlier bind cannot replace this channel's logo.
            Glide.with(context).clear(channelHolder.logo);
            channelHolder.logo.setImageResource(R.drawable.ic_smart_tv_svg);
            // Only icon strings containing "http" are loaded; null or other values keep the
            // default TV drawable, and a failed load falls back to that same drawable through
            // options.error.
            if (liveChannelModel.getStream_icon() != null && liveChannelModel.getStream_icon().contains("http")) {
                UtilMethods.debugLog("stream_icon123", String.valueOf(liveChannelModel.getStream_icon()));
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_smart_tv_svg);
                options.error(R.drawable.ic_smart_tv_svg);
                Log.e(TAG, "onBindViewHolder: mContext instance:" + context.getClass());
                Glide.with(context)
                        .load(liveChannelModel.getStream_icon())
                        .apply(options)
                        .into(channelHolder.logo);
            }

            // Matching is by substring: with recording names ["News HD evening"] and channel "News
            // HD", the icon becomes visible; the loop stops at the first match, and an empty list
            // hides the icon.
            if (recordingNames.size() > 0) {
                channelHolder.catchUpIcon.setVisibility(View.GONE);
                for (int i = 0; i < recordingNames.size(); i++) {
                    if (recordingNames.get(i).contains(liveChannelModel.getName())) {
                        channelHolder.catchUpIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                channelHolder.catchUpIcon.setVisibility(View.GONE);

            }

            if (liveChannelModel.isFavourite()) {
                channelHolder.favouriteIcon.setVisibility(View.VISIBLE);
            } else {
                channelHolder.favouriteIcon.setVisibility(View.GONE);
            }

            if (liveChannelModel.isChannelarchive()) {
                channelHolder.archiveIcon.setVisibility(View.VISIBLE);
            } else {
                channelHolder.archiveIcon.setVisibility(View.GONE);
            }

            if (liveChannelModel.isParental_control()) {
                channelHolder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                channelHolder.lockIcon.setVisibility(View.GONE);
            }

            // Only wrapped items have an EPG list, so plain items hide the programme text and the
            // EPG detail block right away.
            if (liveChannelWithEpgModel != null) {
                loadCurrentProgramme(liveChannelWithEpgModel, channelHolder);
            } else {
                channelHolder.epgDetail.setVisibility(View.GONE);
                channelHolder.programmeText.setVisibility(View.GONE);
            }

            // The selection is compared by channel number only, so every row whose number equals
            // the selected channel's number is drawn selected.
            if (selectedItem != null) {
                LiveChannelModel previousSelectedStream = null;
                if (LiveTVActivity.isWithEpg(selectedItem)) {
                    previousSelectedStream = ((LiveChannelWithEpgModel) selectedItem).getLiveTVModel();
                } else {
                    previousSelectedStream = (LiveChannelModel) selectedItem;
                }

                boolean isSelected = previousSelectedStream.getNum() == liveChannelModel.getNum();

                channelHolder.itemView.setSelected(isSelected);

                if (isSelected) {
                    // Remembers the highlighted view so a later tap can clear it without a rebind.
                    selectedView = channelHolder.itemView;
                }
            } else {
                channelHolder.itemView.setSelected(false);
            }

            channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View itemView) {

                    // While LiveTVActivity is full screen, a tap only leaves full screen; the
                    // selection and the listener stay unchanged until the next tap.
                    if (context instanceof LiveTVActivity) {
                        if (((LiveTVActivity) context).isFullScreenActive()) {
                            ((LiveTVActivity) context).exitFullScreen();
                            return;
                        }
                    }


                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = channelHolder.itemView;
                    // Stores the wrapper when there is one, so later binds can unwrap either form
                    // in the same way.
                    selectedItem = liveChannelWithEpgModel_main != null ? liveChannelWithEpgModel_main : liveChannelModel;
                    selectedView.setSelected(true);

                    if (listener != null) {
                        listener.onItemClick(holder, liveChannelModel, position);
                    }
                }
            });
            // Handle long press with popup
            holder.itemView.setOnLongClickListener(view -> handleLongPress(channelHolder, liveChannelModel, position, view));


            // Report the focused channel
            holder.itemView.setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(position, liveChannelModel, view, hasFocus));
        }
    }


    // Helper method for handling long press
    private boolean handleLongPress(ClassicChannelAdapter.ChannelViewHolder holder, LiveChannelModel liveChannelModel, int position, View view) {
        // Passes the original list item, which may be the wrapper, so archive and catch-up actions
        // can reuse its EPG list.
        loadExternalPlayers(view, holder, liveChannelModel, items.get(position), position);
        return true;
    }

    /**
     * Acts only when focus is gained; losing focus leaves selectedPosition at the last focused
     * row.
     */
    private void handleFocusChange(int position, LiveChannelModel liveChannelModel, View view, boolean hasFocus) {
        if (hasFocus) {
            selectedPosition = position;// Update selected position
            EventBus.getDefault().post(new ChannelSelectedEvent(position, liveChannelModel));
        }


    }

    public final void releaseResources() {

    }


    // Start recording
    public static void startRecording(LiveChannelModel liveChannelModel, String fileName, String url, ConnectionInfoModel connectionInfoModel, Context context) {

        if (PlaybackHelper.isPackageInstalled(context, AppConstants.recordingPluginPackage)) {

            openShareChooser(context);
            if (url != null) {
                if (PermissionChecker.with((Activity) context).isGranted(SplashActivity.STORAGE_PERMISSION)) {

                    //Check if record path is external sdcard and sdcard is available
                    if (MyApplication.getInstance().getPrefManager().getRecordingPath().contains("emulated") || canWriteExternalStorage(context)) {
                        //Record path is not external sdcard that is emulated/1 so do nothing.
                    } else {
                        MyApplication.getInstance().getPrefManager().setRecordingPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.defaultrecordpath));
                    }
                    CustomDialogs.showStartRecordingDialog(context, liveChannelModel, fileName, url, connectionInfoModel);

                }

            } else {
                Toast.makeText(context, "Url null", Toast.LENGTH_LONG).show();
            }
        } else {
            Intent intent = new Intent(context, SettingsFragmentActivity.class);
            intent.putExtra("req_name", AppConstants.SETTINGS_REQUEST_NAME);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            intent.putExtra("reqfor", "Recording Plugin");
            context.startActivity(intent);
        }

    }

    /**
     * Same checks and fallbacks as startRecording, for a LiveChannelModel247, ending in
     * showStartRecordingDialog247.
     */
    public static void startRecording247(LiveChannelModel247 liveChannelModel, String fileName, String url, ConnectionInfoModel connectionInfoModel, Context context) {

        if (PlaybackHelper.isPackageInstalled(context, AppConstants.recordingPluginPackage)) {

            openShareChooser(context);
            if (url != null) {
                if (PermissionChecker.with((Activity) context).isGranted(SplashActivity.STORAGE_PERMISSION)) {

                    //Check if record path is external sdcard and sdcard is available
                    if (MyApplication.getInstance().getPrefManager().getRecordingPath().contains("emulated") || canWriteExternalStorage(context)) {
                        //Record path is not external sdcard that is emulated/1 so do nothing.
                    } else {
                        MyApplication.getInstance().getPrefManager().setRecordingPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.defaultrecordpath));
                    }
                    CustomDialogs.showStartRecordingDialog247(context, liveChannelModel, fileName, url, connectionInfoModel);

                }

            } else {
                Toast.makeText(context, "Url null", Toast.LENGTH_LONG).show();
            }
        } else {
            Intent intent = new Intent(context, SettingsFragmentActivity.class);
            intent.putExtra("req_name", AppConstants.SETTINGS_REQUEST_NAME);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            intent.putExtra("reqfor", "Recording Plugin");
            context.startActivity(intent);
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Writes the favourite flag to the database and to the model on a background thread. On the
     * main thread it then toggles the icon, calls onFavouriteUpdated whenever a listener exists,
     * calls onFavouriteRemoved only for removals, and posts a RefreshEvent. Any action other than
     * "add", ignoring case, counts as a removal.
     */
    @SuppressLint("StaticFieldLeak")
    private void updateFavouriteState(final String action, final LiveChannelModel liveChannelModel, final ClassicChannelAdapter.ChannelViewHolder holder, final int position) {
        new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + liveChannelModel);
                    DatabaseHelper.getInstance(context).updateFavourite(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), true, liveChannelModel.getName());
                    liveChannelModel.setFavourite(true);
                } else {
                    DatabaseHelper.getInstance(context).updateFavourite(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), false, liveChannelModel.getName());
                    liveChannelModel.setFavourite(false);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (action.equalsIgnoreCase("add")) {
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.favouriteIcon.setVisibility(View.GONE);
                }


                if (listener != null) {

                    listener.onFavouriteUpdated(position);
                }

                if (listener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteRemoved(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }

                EventBus.getDefault().post(new RefreshEvent());
            }
        }.execute();


        // The cloud sync starts right away, in parallel with the database task, and only when
        // cloud_recent_fav is exactly "true"; the comparison is case-sensitive here, unlike the
        // recording flag.
        if (remoteConfig != null) {
            if (remoteConfig.getCloud_recent_fav() != null) {
                if (remoteConfig.getCloud_recent_fav().equals("true")) {
                    sendFavouriteToServer(action.equalsIgnoreCase("add"), liveChannelModel);
                }
            }
        }

    }

    /**
     * Writes the archive flag to the database and the model in the background. It also wraps a
     * plain baseModel with its EPG list, loaded with -1 for both range arguments, or reuses
     * baseModel when it is already wrapped. When baseModel is null, the wrapper stays null and the
     * row is not updated.
     */
    @SuppressLint("StaticFieldLeak")
    private void updateArchiveState(final String action, final LiveChannelModel liveChannelModel, final ClassicChannelAdapter.ChannelViewHolder holder, final int position, BaseModel baseModel) {
        new BackgroundTask<Void, Void>() {

            LiveChannelWithEpgModel liveChannelWithEpgModel_main = null;

            @Override
            public Void doInBackground(Void... voids) {
                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + liveChannelModel);
                    DatabaseHelper.getInstance(context).updateArchive(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), true, liveChannelModel.getName());
                    liveChannelModel.setChannelarchive(true);
                } else {
                    DatabaseHelper.getInstance(context).updateArchive(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), false, liveChannelModel.getName());
                    liveChannelModel.setChannelarchive(false);
                }


                if (baseModel != null) {

                    if (!LiveTVActivity.isWithEpg(baseModel)) {
                        LiveChannelModel liveTVModel = (LiveChannelModel) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        liveChannelWithEpgModel_main = new LiveChannelWithEpgModel();
                        liveChannelWithEpgModel_main.setLiveTVModel(liveTVModel);
                        liveChannelWithEpgModel_main.setEpg_list(DatabaseHelper.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1));

                    } else {
                        liveChannelWithEpgModel_main = (LiveChannelWithEpgModel) baseModel;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The archive icon, the list slot and the redraw change only when a wrapper was
                // obtained, which needs a non-null baseModel.
                if (liveChannelWithEpgModel_main != null) {
                    if (action.equalsIgnoreCase("add")) {
                        holder.archiveIcon.setVisibility(View.VISIBLE);
                        liveChannelWithEpgModel_main.getLiveTVModel().setChannelarchive(true);
                        // The slot at the popup's captured position receives baseModel itself, the
                        // object passed in, and notifyItemChanged then rebinds that row from the
                        // list.
                        items.set(position, baseModel);
                    } else {
                        liveChannelWithEpgModel_main.getLiveTVModel().setChannelarchive(false);
                        items.set(position, baseModel);
                        holder.archiveIcon.setVisibility(View.GONE);
                    }


                    notifyItemChanged(position);
                }
            }
        }.execute();

    }

    /**
     * Finds the current programme and fills the row. The scan takes the first EPG entry whose end
     * time is later than now, so it relies on the list being in time order. The title is visible
     * only when the context is LiveTVActivity showing a LiveFullScreenFragment. With the card
     * layout, the progress bar shows time elapsed out of the programme length.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadCurrentProgramme(final LiveChannelWithEpgModel liveChannelWithEpgModel, final ClassicChannelAdapter.ChannelViewHolder holder) {
        new BackgroundTask<Void, Void>() {
            EPGModel currentEpg;

            @Override
            public Void doInBackground(Void... voids) {
                if (liveChannelWithEpgModel.getEpg_list() != null) {
                    for (int i = 0; i < liveChannelWithEpgModel.getEpg_list().size(); i++) {
                        EPGModel epgModel = liveChannelWithEpgModel.getEpg_list().get(i);
                        if (epgModel.getEnd_time() > System.currentTimeMillis()) {
                            currentEpg = epgModel;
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
                    holder.programmeText.setText(currentEpg.getProgramme_title());
                    if (context instanceof LiveTVActivity && ((LiveTVActivity) context).currentFragment instanceof LiveFullScreenFragment) {
                        holder.programmeText.setVisibility(View.VISIBLE);
                    } else {
                        holder.programmeText.setVisibility(View.GONE);
                    }

                    if (useCardLayout) {
                        long programmeStartTime = currentEpg.getStart_time();
                        long programmeEndTime = currentEpg.getEnd_time();
                        // Example: start 10:00 and end 11:00 give a max of 3,600,000 ms; at 10:15
                        // the progress is 900,000, a quarter of the bar. The int casts hold
                        // durations below about 24.8 days, and ProgressBar clamps a negative
                        // elapsed time to 0 for programmes not yet started.
                        long timeDiff = programmeEndTime - programmeStartTime;
                        long difFromCurrentAndStart = System.currentTimeMillis() - programmeStartTime;

                        holder.epgProgress.setMax((int) timeDiff);
                        holder.epgProgress.setProgress((int) difFromCurrentAndStart);
                        holder.epgDetail.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no EPG list, or no entry ending after now, both the title and the
                    // progress block are hidden.
                    holder.epgDetail.setVisibility(View.GONE);
                    holder.programmeText.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Closes the shared static popup, which may have been opened by another adapter instance.
     */
    public void dismissPopup() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Looks up the recording state by connection id and channel name in the background, then shows
     * or hides the recording icon on this holder.
     */
    @SuppressLint("StaticFieldLeak")
    public final void updateRecordingIcon(final LiveChannelModel liveChannelModel, final ClassicChannelAdapter.ChannelViewHolder holder) {
        new BackgroundTask<Void, Void>() {
            boolean isRecording = false;

            @Override
            public Void doInBackground(Void... voids) {
                isRecording = DatabaseHelper.getInstance(context).isRecording(liveChannelModel.getConnection_id(), liveChannelModel.getName());
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (isRecording) {
                    holder.recordingIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.recordingIcon.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Reads the configured external players in the background and opens the popup on the main
     * thread; the list passed on may be null, which showOptionsPopup tolerates.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadExternalPlayers(View view, final ClassicChannelAdapter.ChannelViewHolder holder, LiveChannelModel liveChannelModel, BaseModel item, int position) {
        new BackgroundTask<Void, Void>() {
            List<ExternalPlayerModel> externalPlayers;

            @Override
            public Void doInBackground(Void... voids) {
                externalPlayers = DatabaseHelper.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showOptionsPopup(view, externalPlayers, holder, item, liveChannelModel, position);
            }
        }.execute();
    }

    /**
     * Builds the options in a fixed order: start recording, archive add or remove, favourite add
     * or remove, cloud time shift, cloud catch-up, default channel, remove from recent, cast,
     * external player packages, channel reporting, and finally Close. Each option depends on the
     * remote config, the channel flags or the context type. A click is dispatched by comparing the
     * chosen text with these same strings, so two options with identical text cannot be told
     * apart.
     */
    private void showOptionsPopup(View anchorView, List<ExternalPlayerModel> externalPlayers, final ClassicChannelAdapter.ChannelViewHolder holder, BaseModel item, LiveChannelModel liveChannelModel, int position) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Inflate the popup layout
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the popup's size comes from the PopupWindow constructor
        // below, not from the layout's root params.
        View popupView = layoutInflater.inflate(R.layout.layout_popup, null);
        // A fresh read of the remote config that shadows the field inside this method.
        RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();

        // Set up the RecyclerView
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Create a new PopupWindow
        int popupWidth = (int) context.getResources().getDimension(R.dimen.popup_dialog_width); // width in pixels

        // Focusable so the popup takes focus and key input, which lets a remote control move
        // through the options.
        popupWindow = new PopupWindow(
                popupView,
                popupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true // focusable
        );

        List<String> options = new ArrayList<>();

        // Add custom options before external players
        if (remoteConfig != null) {

            if (remoteConfig.getRecording() != null) {
                // The recording flag is compared ignoring case, so "TRUE" also enables the option.
                if (remoteConfig.getRecording().equalsIgnoreCase("true")) {
                    options.add(context.getString(R.string.dialog_start_recording));
                }
            }
        }


        if (liveChannelModel != null) {
            if (!liveChannelModel.isChannelarchive()) {
                options.add(context.getString(R.string.str_addarchive));
            } else {
                options.add(context.getString(R.string.str_removearchive));
            }
        }

        if (liveChannelModel != null) {
            if (liveChannelModel.isFavourite()) {
                options.add(context.getString(R.string.str_remove_from_favourite));
            } else {
                options.add(context.getString(R.string.str_add_to_favourite));
            }
        }

        if (remoteConfig != null && remoteConfig.isCloudTimeShift() && context instanceof LiveTVActivity) {

            options.add(context.getString(R.string.str_cloud_time_shift));
        }

        if (remoteConfig != null && remoteConfig.isCloudcatchup() && context instanceof LiveTVActivity) {

            options.add(context.getString(R.string.str_cloud_catchup));
        }

        // When default_play is on, getTheme_default_layout must be non-null; only layouts L4, L5
        // and L6 offer the default-channel option.
        if (remoteConfig != null
                && remoteConfig.isDefault_play()
                && (remoteConfig.getTheme_default_layout().equals("L4")
                || remoteConfig.getTheme_default_layout().equals("L5")
                || remoteConfig.getTheme_default_layout().equals("L6"))) {
            options.add(context.getString(R.string.str_default_channel));
        }


        if (context instanceof UniversalSearchHistoryLiveActivity &&
                ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
            options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
        }


        if (AppConstants.castSession != null) {
            options.add(context.getString(R.string.longpressed_popup_play_with_cast));

        }
        // Each player is listed by its package name, skipping the default player: with players [A,
        // B] and default B, only A is added. The default player preference must be non-null here.
        if (externalPlayers != null) {
            String selectedPlayer = MyApplication.getInstance().getPrefManager().getDefaultPlayer();
            for (int i = 0; i < externalPlayers.size(); i++) {
                ExternalPlayerModel externalPlayer = externalPlayers.get(i);
                if (!selectedPlayer.equals(externalPlayer.getPlayer_package_name())) {
                    options.add(externalPlayer.getPlayer_package_name());
                }
            }
        }



        // Check conditions for adding "Channel Reporting" option
        if (UtilMethods.isReportingAllowed(remoteConfig) &&
                (connectionInfo.getType().equalsIgnoreCase("portal") || connectionInfo.getType().equalsIgnoreCase("onestream"))) {
            options.add(context.getString(R.string.channel_reporting));
        }

        // Add "Close" option at the end
        options.add(context.getString(R.string.popup_close));

        // Set up the adapter

        recyclerView.setAdapter(new ExternalPlayerAdapter(context, options, new ExternalPlayerAdapter.OnPlayerClickListener() {

            @Override
            public void onPlayerClick(ExternalPlayerAdapter.OptionViewHolder optionHolder, int optionPosition) {

                // Resolves a stream URL on every click, Close included. A stream id containing
                // "http" is used as the URL directly. Otherwise the connection info from the
                // hosting activity replaces the adapter's, and PlaybackHelper.buildStreamUrl
                // builds a "live" URL with "m3u8". If that connection info is null, the URL stays
                // null.
                String clickText = options.get(optionPosition);
                String url = null;
                ConnectionInfoModel connectionInfo = ClassicChannelAdapter.this.connectionInfo;
                if (liveChannelModel.getStream_id().contains("http")) {
                    url = liveChannelModel.getStream_id();

                } else {

                    if (context instanceof LiveTVActivity) {
                        connectionInfo = ((LiveTVActivity) context).connectionInfoModel;
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        connectionInfo = ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel;
                    }

                    if (connectionInfo != null) {
                        url = PlaybackHelper.buildStreamUrl(
                                context,
                                connectionInfo,
                                "live",
                                liveChannelModel.getStream_id(),
                                "m3u8",
                                liveChannelModel.getLinkTS(),
                                liveChannelModel.getLinkM3u8()
                        );
                    }

                }

                if (clickText.equals(context.getString(R.string.longpressed_popup_play))) {


                } else if (clickText.equals(context.getString(R.string.dialog_start_recording))) {
                    // Recording starts only when both a URL and connection info were resolved;
                    // otherwise the click just closes the popup.
                    if (url != null && connectionInfo != null) {

                        startRecording(liveChannelModel, liveChannelModel.getName(), url, connectionInfo, context);
                    }
                } else if (clickText.equals(context.getString(R.string.str_remove_from_favourite))) {
                    updateFavouriteState("remove", liveChannelModel, holder, position);

                } else if (clickText.equals(context.getString(R.string.str_add_to_favourite))) {
                    updateFavouriteState("add", liveChannelModel, holder, position);
                } else if (clickText.equals(AppConstants.PRIMARY_PLAYER) || clickText.contains(".") || clickText.equals(AppConstants.SECONDARY_PLAYER) || clickText.equals(AppConstants.TERTIARY_PLAYER)) {
                    Log.e(TAG, "onClick: clickText:" + clickText);
                    if (listener != null) {
                        if (clickText.equals(AppConstants.PRIMARY_PLAYER) || clickText.equals(AppConstants.SECONDARY_PLAYER) || clickText.equals(AppConstants.TERTIARY_PLAYER)) {
                            listener.onPopupAction(holder, liveChannelModel, position, clickText, false);
                        } else {
                            listener.onPopupAction(holder, liveChannelModel, position, clickText, true);
                        }
                    }
                } else if (clickText.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {


                    // Casting uses the connection info and channel model; the URL check only
                    // requires that one could be resolved.
                    if (url != null && connectionInfo != null) {
                        PlaybackHelper.playWithCast(context, connectionInfo, liveChannelModel);
                    }


                } else if (clickText.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    removeRecentEntry(liveChannelModel, position);
                } else if (clickText.equals(context.getString(R.string.str_cloud_time_shift))) {
                    // The catch-up call goes through alertUserToInstallPlugin with the original
                    // item, so a wrapper's EPG list is reused.
                    if (context instanceof LiveTVActivity) {

                        alertUserToInstallPlugin(connectionInfo, item);
                    }
                } else if (clickText.equals(context.getString(R.string.str_cloud_catchup))) {
                    if (context instanceof LiveTVActivity) {
                        // Sets the static flag before switchFragment so the fragment shown next
                        // can read it.
                        LiveTVActivity.isCloudCatchup = true;
                        ((LiveTVActivity) context).switchFragment(1);
                    }
                } else if (clickText.equals(context.getString(R.string.str_default_channel))) {
                    setDefaultPlayChannel(liveChannelModel);
                } else if (clickText.equals(context.getString(R.string.str_addarchive))) {
                    updateArchiveState("add", liveChannelModel, holder, position, item);
                } else if (clickText.equals(context.getString(R.string.str_removearchive))) {
                    updateArchiveState("remove", liveChannelModel, holder, position, item);

                } else if (clickText.equals(context.getString(R.string.channel_reporting))) {
                    popupWindow.dismiss();

                    // Reporting needs connection info and a live Activity; otherwise a generic
                    // error toast is shown through the application context, which stays valid
                    // either way.
                    if (connectionInfo != null && !((Activity) context).isDestroyed()) {

                        new ChannelReporter().report(liveChannelModel, connectionInfo, context);
                    } else {
                        Toast.makeText(
                                MyApplication.getContext(),
                                MyApplication.getContext().getResources().getString(R.string.str_error_unknown),
                                Toast.LENGTH_SHORT
                        ).show();
                    }

                }
                // Every click, including Close and options whose preconditions fail, ends by
                // dismissing the popup.
                popupWindow.dismiss(); // Close the popup after one click
            }
        }));

        // Show the popup below the anchor view
        if (popupWindow != null) {
            if (anchorView != null) {

                popupWindow.showAsDropDown(anchorView, 0, 0);
            }
        }
    }


    /**
     * Plays the running or next programme through the timeshift endpoint. In the background it
     * loads the user info by parent profile id or by uid, as PlaybackHelper.useParentProfile
     * decides, and wraps a plain item with its EPG list. On the main thread it needs both results,
     * takes the first entry ending after now, and builds a URL from the domain, credentials,
     * stream id, formatted start and duration in minutes. The catch-up player preference decides
     * between an external player and VideoPlayerActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public void playCatchupMedia(ConnectionInfoModel connectionInfoModel, BaseModel baseModel) {
        new BackgroundTask<Void, Void>() {
            LiveChannelWithEpgModel liveChannelWithEpgModel_main = null;
            XstreamUserInfoModel xstreamUserInfoModel;
            String url = null;

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public Void doInBackground(Void... voids) {

                if (PlaybackHelper.useParentProfile(remoteConfig)) {
                    xstreamUserInfoModel = DatabaseHelper.getInstance(context).getXstreamUserInfo(connectionInfoModel.getParent_profile_id());
                } else {
                    xstreamUserInfoModel = DatabaseHelper.getInstance(context).getXstreamUserInfo(connectionInfoModel.getUid());
                }


                UtilMethods.debugLog("catchplay12_xstreamUserInfoModel", String.valueOf(xstreamUserInfoModel));
                if (baseModel != null) {

                    if (!LiveTVActivity.isWithEpg(baseModel)) {
                        LiveChannelModel liveTVModel = (LiveChannelModel) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        liveChannelWithEpgModel_main = new LiveChannelWithEpgModel();
                        liveChannelWithEpgModel_main.setLiveTVModel(liveTVModel);
                        liveChannelWithEpgModel_main.setEpg_list(DatabaseHelper.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1));
                    } else {
                        liveChannelWithEpgModel_main = (LiveChannelWithEpgModel) baseModel;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (liveChannelWithEpgModel_main != null && xstreamUserInfoModel != null) {
                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel liveTVModel = liveChannelWithEpgModel_main.getLiveTVModel();

                    if (liveChannelWithEpgModel_main.getEpg_list() != null &&
                            liveChannelWithEpgModel_main.getEpg_list().size() > 0) {

                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");

                        int count = 0;
                        for (int i = 0; i < liveChannelWithEpgModel_main.getEpg_list().size(); i++) {

                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");

                            EPGModel epgModel = liveChannelWithEpgModel_main.getEpg_list().get(i);

                            if (epgModel.getEnd_time() > System.currentTimeMillis()) {

                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");

                                // count makes only the first entry that ends after now lead to
                                // playback; every later match only logs.
                                if (count == 0) {

                                    count++;
                                    String startTime = null;
                                    long durationMins;

                                    long start_time = epgModel.getStart_time();
                                    long end_time = epgModel.getEnd_time();


                                    // An entry with -1 as its start or end time cannot be played
                                    // and only logs.
                                    if (start_time != -1 && end_time != -1) {
                                        long durationMillis = end_time - start_time;
                                        // Integer division truncates: start 20:00 and end 21:30
                                        // give 5,400,000 ms and 90 minutes, while 89.5 minutes
                                        // would become 89.
                                        durationMins = durationMillis / DateUtils.MINUTE_IN_MILLIS;

                                        // The start is formatted in the user's timezone, as stored
                                        // in the Xstream user info, for the start parameter.
                                        startTime = UtilMethods.formatTimeWithZone(start_time, xstreamUserInfoModel.getTimezone());

                                        UtilMethods.debugLog("catchplay12_start_milli", String.valueOf(start_time));
                                        UtilMethods.debugLog("catchplay12_getProgramme_title", String.valueOf(epgModel.getProgramme_title()));
                                        UtilMethods.debugLog("catchplay12_duration", String.valueOf(durationMins));
                                        UtilMethods.debugLog("catchplay12_startTime", String.valueOf(startTime));

                                        String catchupPlayer = MyApplication.getInstance().getPrefManager().getCatchupPlayer();

                                        if (connectionInfoModel != null) {

                                            Log.e(TAG, "onPostExecute: 123" + catchupPlayer);
                                            url = connectionInfoModel.getDomain_url() + "/streaming/timeshift.php?username=" + connectionInfoModel.getUsername() +
                                                    "&password=" + connectionInfoModel.getPassword() +
                                                    "&stream=" + liveTVModel.getStream_id() +
                                                    "&start=" + startTime +
                                                    "&duration=" + durationMins;

                                            // Any preference other than the three internal player
                                            // constants is treated as an external player package.
                                            if (!catchupPlayer.equals(AppConstants.PRIMARY_PLAYER) && !catchupPlayer.equals(AppConstants.SECONDARY_PLAYER) && !catchupPlayer.equals(AppConstants.TERTIARY_PLAYER)) {

                                                Log.e(TAG, "onPostExecute: playCatchupMedia else 7");
                                                playOnExternalPlayer(url, catchupPlayer);

                                            } else {
                                                // The password is masked before logging; the URL
                                                // itself keeps it.
                                                UtilMethods.debugLog("catchplay12_url", String.valueOf(url).replace("&password=" + connectionInfoModel.getPassword(), "&password=***"));

                                                PlayerModel playerModel = new PlayerModel();
                                                playerModel.setMedia_name(liveTVModel.getName());
                                                playerModel.setMedia_url(url);
                                                playerModel.setPlayer_name(catchupPlayer);
                                                playerModel.setUser_agent(liveTVModel.getUser_agent());
                                                Intent videoIntent = new Intent(context, VideoPlayerActivity.class);
                                                videoIntent.putExtra("player_model", playerModel);
                                                videoIntent.putExtra("whatfrom", "catchup");
                                                Bundle bundle = new Bundle();
                                                // The connection model travels to the player as Gson
                                                // JSON inside a nested bundle under "bundledata".
                                                bundle.putString("connectionInfoModel1", new Gson().toJson(connectionInfoModel));
                                                videoIntent.putExtra("bundledata", bundle);
                                                videoIntent.putExtra("Stream_ids", liveTVModel.getStream_id());
                                                context.startActivity(videoIntent);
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
     * Builds the same timeshift URL as playCatchupMedia but always hands it to the given player
     * package. The catch-up player preference is read only for the log line.
     */
    @SuppressLint("StaticFieldLeak")
    public void playCatchupWithPlayer(ConnectionInfoModel connectionInfoModel, BaseModel baseModel, String player) {
        new BackgroundTask<Void, Void>() {
            LiveChannelWithEpgModel liveChannelWithEpgModel_main = null;
            XstreamUserInfoModel xstreamUserInfoModel;
            String url = null;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public Void doInBackground(Void... voids) {

                if (PlaybackHelper.useParentProfile(remoteConfig)) {
                    xstreamUserInfoModel = DatabaseHelper.getInstance(context).getXstreamUserInfo(connectionInfoModel.getParent_profile_id());
                } else {
                    xstreamUserInfoModel = DatabaseHelper.getInstance(context).getXstreamUserInfo(connectionInfoModel.getUid());
                }


                UtilMethods.debugLog("catchplay12_xstreamUserInfoModel", String.valueOf(xstreamUserInfoModel));
                if (baseModel != null) {

                    if (!LiveTVActivity.isWithEpg(baseModel)) {
                        LiveChannelModel liveTVModel = (LiveChannelModel) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        liveChannelWithEpgModel_main = new LiveChannelWithEpgModel();
                        liveChannelWithEpgModel_main.setLiveTVModel(liveTVModel);
                        liveChannelWithEpgModel_main.setEpg_list(DatabaseHelper.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1));
                    } else {
                        liveChannelWithEpgModel_main = (LiveChannelWithEpgModel) baseModel;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (liveChannelWithEpgModel_main != null && xstreamUserInfoModel != null) {
                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel liveTVModel = liveChannelWithEpgModel_main.getLiveTVModel();

                    if (liveChannelWithEpgModel_main.getEpg_list() != null &&
                            liveChannelWithEpgModel_main.getEpg_list().size() > 0) {

                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");

                        int count = 0;
                        for (int i = 0; i < liveChannelWithEpgModel_main.getEpg_list().size(); i++) {

                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");

                            EPGModel epgModel = liveChannelWithEpgModel_main.getEpg_list().get(i);

                            if (epgModel.getEnd_time() > System.currentTimeMillis()) {

                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");

                                if (count == 0) {

                                    count++;
                                    String startTime = null;
                                    long durationMins;

                                    long start_time = epgModel.getStart_time();
                                    long end_time = epgModel.getEnd_time();


                                    if (start_time != -1 && end_time != -1) {
                                        long durationMillis = end_time - start_time;
                                        durationMins = durationMillis / DateUtils.MINUTE_IN_MILLIS;

                                        startTime = UtilMethods.formatTimeWithZone(start_time, xstreamUserInfoModel.getTimezone());

                                        UtilMethods.debugLog("catchplay12_start_milli", String.valueOf(start_time));
                                        UtilMethods.debugLog("catchplay12_getProgramme_title", String.valueOf(epgModel.getProgramme_title()));
                                        UtilMethods.debugLog("catchplay12_duration", String.valueOf(durationMins));
                                        UtilMethods.debugLog("catchplay12_startTime", String.valueOf(startTime));

                                        String catchupPlayer = MyApplication.getInstance().getPrefManager().getCatchupPlayer();

                                        if (connectionInfoModel != null) {

                                            Log.e(TAG, "onPostExecute: 123" + catchupPlayer);
                                            url = connectionInfoModel.getDomain_url() + "/streaming/timeshift.php?username=" + connectionInfoModel.getUsername() +
                                                    "&password=" + connectionInfoModel.getPassword() +
                                                    "&stream=" + liveTVModel.getStream_id() +
                                                    "&start=" + startTime +
                                                    "&duration=" + durationMins;

                                            Log.e(TAG, "onPostExecute: playCatchupMedia else 7");
                                            playOnExternalPlayer(url, player);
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
     * Does nothing for a null URL; otherwise PlaybackHelper starts the given player package with
     * it.
     */
    private void playOnExternalPlayer(String catchupUrl, String selectedPlayer) {
        Log.e(TAG, "playOnExternalPlayer: called");
        if (catchupUrl != null) {
            PlaybackHelper.playOnExternalPlayer(context, selectedPlayer, catchupUrl);
        }
    }

    /**
     * Deletes the "live" recent entry for this channel in the background; removing the row from
     * the list is left to the listener's onRecentRemoved.
     */
    @SuppressLint("StaticFieldLeak")
    private void removeRecentEntry(final LiveChannelModel liveChannelModel, final int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                DatabaseHelper.getInstance(context).removeRecent(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), "live");
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (listener != null) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onRecentRemoved(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
            }
        }.execute();
    }

    /**
     * Sets selectedModel before starting the request, because defaultPlayCallback builds its body
     * from it. Returns early when no cloud URL is configured or it is empty, and sends only when
     * connectionInfo is present.
     */
    public final void sendDefaultPlayToServer(LiveChannelModel liveChannelModel) {
        selectedModel = liveChannelModel;
        String url = remoteConfig != null ? remoteConfig.getCloud_recent_fav_url() : null;

        if (url == null || url.equals("")) {
            return;
        }

        if (remoteConfig != null) {
            if (connectionInfo != null) {
                Log.e(TAG, "sendtoserver:auth_url " + url);
                // getRequestBody is called here only for the log line; it builds a separate body
                // object that is not used for the request.
                Log.e(TAG, "sendtoserver:setasdefaultsendtoserverasync: " + defaultPlayCallback.getRequestBody());
                new ServerRequestTask(context, 11111, url, null, defaultPlayCallback).execute();
            }

        }
    }

    /**
     * Sets selectedModel and addingFavourite before starting the request, because
     * favouriteCallback reads both when it builds the body. Returns early when the cloud URL is
     * null or empty.
     */
    public final void sendFavouriteToServer(boolean addingFav, LiveChannelModel liveChannelModel) {
        selectedModel = liveChannelModel;
        addingFavourite = addingFav;
        String url = remoteConfig != null ? remoteConfig.getCloud_recent_fav_url() : null;

        if (url == null || url.equals("")) {
            return;
        }

        if (remoteConfig != null) {
            if (connectionInfo != null) {
                Log.e(TAG, "sendtoserver:auth_url " + url);
                Log.e(TAG, "sendtoserver:checkAccountStatus " + favouriteCallback.getRequestBody());
                new ServerRequestTask(context, 11111, url, null, favouriteCallback).execute();
            }

        }
    }

    /**
     * Writes the default channel in the background and sends the cloud update right away, without
     * waiting for the database write.
     */
    @SuppressLint("StaticFieldLeak")
    private void setDefaultPlayChannel(LiveChannelModel liveChannelModel) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {

                DatabaseHelper.getInstance(context).setDefaultChannel(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id());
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
     * Opens SettingsFragmentActivity with req_tag 12 and reqfor "Purple MX Plugin", passing the
     * given connection info.
     */
    private void openMxPluginSettings(ConnectionInfoModel connectionInfo) {

        Intent intent = new Intent(context, SettingsFragmentActivity.class);
        intent.putExtra("req_name", AppConstants.SETTINGS_REQUEST_NAME);
        intent.putExtra("req_tag", 12);
        intent.putExtra("connectionInfoModel", connectionInfo);
        intent.putExtra("reqfor", "Purple MX Plugin");
        context.startActivity(intent);

    }

    /**
     * Replaces one list entry and redraws only that row; the position must be within the list, or
     * List.set throws IndexOutOfBoundsException.
     */
    public void updateItem(BaseModel model, int position) {
        items.set(position, model);
        notifyItemChanged(position);
    }

    public interface ChannelActionListener {

        /**
         * Called for internal player constants with playWithExternalPlayer false, and for external
         * player package names with true.
         */
        void onPopupAction(RecyclerView.ViewHolder holder, LiveChannelModel liveChannelModel, int position, String clickText, boolean playWithExternalPlayer);

        /**
         * Called only after a favourite removal, and after onFavouriteUpdated.
         */
        void onFavouriteRemoved(int position);

        /**
         * Called after the tapped row has been highlighted and stored as selectedItem, unless the
         * tap only left full screen.
         */
        void onItemClick(RecyclerView.ViewHolder holder, LiveChannelModel liveChannelModel, int position);

        /**
         * Called after every favourite add or remove, once the icon has been updated.
         */
        void onFavouriteUpdated(int position);

        /**
         * Called after the recent entry is deleted from the database; the adapter's list itself is
         * unchanged.
         */
        void onRecentRemoved(int position);
    }

    /**
     * Chooses how time-shift catch-up plays. If the package in AppConstants.mxPluginPackage is
     * installed, it plays through that package with playCatchupWithPlayer. Otherwise a full-screen
     * warning dialog is built. It is shown only until the warning has been recorded once, and
     * after that catch-up plays directly through playCatchupMedia. In the dialog, cancel records
     * the warning and plays with the usual catch-up player, while OK records it and opens the
     * plugin settings.
     */
    private void alertUserToInstallPlugin(ConnectionInfoModel connectionInfo, BaseModel item) {


        if (!PlaybackHelper.isPackageInstalled(context, AppConstants.mxPluginPackage)) {
            Log.e(TAG, "AlertUserToInstallMXplugin: if");
            Dialog dialog = new Dialog(context, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_delete_alert);
            TextView textDescription = dialog.findViewById(R.id.text_instruction);
            TextView textOk = dialog.findViewById(R.id.btn_ok);
            TextView textCancel = dialog.findViewById(R.id.btn_cancel);
            textDescription.setText(context.getResources().getString(R.string.external_plugin_warning));
            textCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    playCatchupMedia(connectionInfo, item);
                }
            });
            textOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    openMxPluginSettings(connectionInfo);
                }
            });
            // Set after setContentView so the dialog window fills the screen instead of wrapping
            // its content.
            dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT); //Controlling width and height.
            if (!MyApplication.getInstance().getPrefManager().isPluginWarningShown()) {
                dialog.show();
            } else {
                playCatchupMedia(connectionInfo, item);
            }

        } else {
            Log.e(TAG, "AlertUserToInstallMXplugin: else");
            playCatchupWithPlayer(connectionInfo, item, AppConstants.mxPluginPackage);
        }

    }

    /**
     * Looks up every row view once per holder. setIsRecyclable(false) keeps RecyclerView from
     * reusing the holder while the flag is set. The private fields stay reachable from the adapter
     * because this class is nested in it.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        private final TextView programmeText;
        private final ProgressBar epgProgress;
        private final RelativeLayout epgDetail;
        private final TextView numText;
        private final ImageView logo, catchUpIcon, favouriteIcon, lockIcon, recordingIcon, archiveIcon;


        public ChannelViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text_channel_name);
            programmeText = itemView.findViewById(R.id.text_current_epg_programme);
            epgProgress = itemView.findViewById(R.id.progressBar_epg);
            numText = itemView.findViewById(R.id.text_num);
            epgDetail = itemView.findViewById(R.id.relative_epg_detail);
            logo = itemView.findViewById(R.id.channel_logo);
            catchUpIcon = itemView.findViewById(R.id.img_catch_up);
            favouriteIcon = itemView.findViewById(R.id.img_favourite);
            lockIcon = itemView.findViewById(R.id.img_lock);
            recordingIcon = itemView.findViewById(R.id.img_recording);
            archiveIcon = itemView.findViewById(R.id.img_archive);
            setIsRecyclable(false);
        }
    }


}
