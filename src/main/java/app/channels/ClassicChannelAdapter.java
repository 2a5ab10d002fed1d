/*
 * Binds a list of live channels, either plain LiveChannelModel247 entries or
 * LiveChannel247WithEpgModel wrappers that carry a programme list, into RecyclerView rows with
 * name, number, logo and status icons. A click on a row moves the selected highlight and forwards
 * the channel to ChannelClickListener. A long press loads the external players from DatabaseHelper
 * in the background and then shows a popup; the text of the chosen option is matched back to a
 * favourite, archive, recording, catch-up, cast, default-channel, recent-removal or reporting
 * handler. Database work runs in BackgroundTask subclasses whose onPostExecute updates the row.
 * Favourite and default-channel changes can also be posted to a remote URL. The request callbacks
 * read the selectedChannel and addingFavourite fields, so those fields must be set before each
 * request is built.
 */
package app.channels;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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

import androidx.documentfile.provider.DocumentFile;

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
import com.ixsalin.iptv.android.activities.LiveTVActivity247;
import com.ixsalin.iptv.android.activities.SettingsFragmentActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.activities.VideoPlayerActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.cat247.LiveFullScreenFragment247;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.LiveChannel247WithEpgModel;
import com.ixsalin.iptv.android.models.LiveChannelModel247;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import network.RequestCallback;

import tasks.BackgroundTask;
import tasks.ServerRequestTask;

import events.RefreshEvent;

import reporting.ChannelReporter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;


import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.vod.ExternalPlayerAdapter;

/**
 * Uses a single holder type, ChannelViewHolder, for every row. Lookups go through position:
 * getItemViewType and getItemId both return the position itself.
 */
public class ClassicChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ClassicChannelAdapter";
    /**
     * Static, so only one popup exists across every adapter instance and the static helpers. Each
     * popup method dismisses the old window before it builds a new one, and dismissPopup closes
     * whichever window is current.
     */
    public static PopupWindow popupWindow;
    final public int primaryLayoutType = 1;
    final public int secondaryLayoutType = 2;
    /**
     * Each entry is either a LiveChannel247WithEpgModel or a LiveChannelModel247, and
     * LiveTVActivity247.isChannelWithEpg tells the two apart. setChannelArchive writes back into
     * this list, and getItemCount reads its size, so it must not be null.
     */
    public List<BaseModel> items = null;
    /**
     * When true, loadCurrentEpg also fills the programme progress bar and shows the EPG detail
     * block. Otherwise only the programme title is handled.
     */
    public boolean showCardView = false;
    public Context context;
    /**
     * Matched against each bound row by channel number, not by object identity. A row click
     * replaces it with the clicked entry, keeping the EPG wrapper when there is one.
     */
    public BaseModel selectedItem = null;
    public LayoutInflater inflater = null;
    public ChannelClickListener listener = null;
    /**
     * The item view that was last marked selected. A click clears its selected state before it
     * selects the new row, so at most one row stays highlighted.
     */
    public View currentView = null;
    /**
     * A copy of the saved recording names, taken once in the constructor. A row shows the catch-up
     * icon when any of these names contains its channel name; later preference changes show only
     * in a new adapter.
     */
    public List<String> recordingNames = null;
    public static String selectedUrl = "";
    public static String selectedStreamId = "";
    public static String selectedTitle = "";
    public static ProgressDialog progressDialog = null;
    public ConnectionInfoModel connectionInfo;
    /**
     * The channel that the next server request describes. sendDefaultPlayToServer and
     * sendFavouriteToServer set it, and both callbacks read it when they build their form body.
     */
    public LiveChannelModel247 selectedChannel;
    /**
     * Read from MyApplication when the adapter is constructed. The server uploads use it for the
     * upload URL and the about-name form field.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * Chooses between "add" and "del" in the favourite form body. Both callbacks reset it to false
     * when a request reports success or error.
     */
    public boolean addingFavourite = false;
    /**
     * Handles the default-channel upload. Only the error and success hooks do any work, and both
     * clear the favourite flag once the request ends.
     */
    public RequestCallback defaultPlayCallback = new RequestCallback() {
        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStream(@Nullable InputStream inputStream) {

        }

        @Override
        public void onResponse(String url) {

        }

        @Override
        public void onError(String message, int responseCode) {
            Log.e(TAG, "onError: called");
            addingFavourite = false;
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            addingFavourite = false;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            // Sends the account details and the channel as a multipart form. connectionInfo and
            // selectedChannel must be non-null at this point. The stream_id carries a defaultplay_
            // prefix: stream 42 goes out as defaultplay_42, whereas the favourite form would send
            // favorite_42. The request type is always add, and the fav and history fields are
            // always false.
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", remoteConfig.getAbout_name())
                    .addFormDataPart("friendlyname", connectionInfo.getFriendly_name())
                    .addFormDataPart("url", connectionInfo.getDomain_url())
                    .addFormDataPart("user", connectionInfo.getUsername())
                    .addFormDataPart("pass", connectionInfo.getPassword())
                    .addFormDataPart("type", "defaultplay")
                    .addFormDataPart("fav", "false")
                    .addFormDataPart("history", "false")
                    .addFormDataPart("stream_type", selectedChannel.getStream_type())
                    .addFormDataPart("connectionId", String.valueOf(selectedChannel.getConnection_id()))
                    .addFormDataPart("stream_id", "defaultplay_" + selectedChannel.getStream_id())
                    .addFormDataPart("series_id", "")
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", "add")
                    .build();

        }
    };

    /**
     * Handles the favourite upload that sendFavouriteToServer starts. Like the default-play
     * callback, its only real work is clearing addingFavourite when the request finishes.
     */
    public RequestCallback favouriteCallback = new RequestCallback() {
        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStream(@Nullable InputStream inputStream) {

        }

        @Override
        public void onResponse(String url) {

        }

        @Override
        public void onError(String message, int responseCode) {
            Log.e(TAG, "onError: called");
            addingFavourite = false;
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            addingFavourite = false;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            // Uses the same fields as the default-play form, except that type is favorite, fav is
            // true and the stream id has a favorite_ prefix. reqtype follows addingFavourite, so
            // sendFavouriteToServer must set the flag before the request is built: true sends add,
            // false sends del.
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", remoteConfig.getAbout_name())
                    .addFormDataPart("friendlyname", connectionInfo.getFriendly_name())
                    .addFormDataPart("url", connectionInfo.getDomain_url())
                    .addFormDataPart("user", connectionInfo.getUsername())
                    .addFormDataPart("pass", connectionInfo.getPassword())
                    .addFormDataPart("type", "favorite")
                    .addFormDataPart("fav", "true")
                    .addFormDataPart("history", "false")
                    .addFormDataPart("stream_type", selectedChannel.getStream_type())
                    .addFormDataPart("connectionId", String.valueOf(selectedChannel.getConnection_id()))
                    .addFormDataPart("stream_id", "favorite_" + selectedChannel.getStream_id())
                    .addFormDataPart("series_id", "")
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", addingFavourite ? "add" : "del")
                    .build();

        }
    };

    /**
     * Stores the collaborators and builds the inflater once from the given context.
     * connectionModel is the fallback connection for the popup actions and the form bodies of the
     * server uploads.
     */
    public ClassicChannelAdapter(Context context,
                                 List<BaseModel> items,
                                 BaseModel selectedItem,
                                 boolean showCardView,
                                 ChannelClickListener listener, ConnectionInfoModel connectionModel
    ) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.showCardView = showCardView;
        this.selectedItem = selectedItem;
        inflater = LayoutInflater.from(context);
        // Copies the names from preferences into a new ArrayList, so the adapter keeps its own
        // snapshot for the row checks in onBindViewHolder.
        recordingNames = new ArrayList<>(MyApplication.getInstance().getPrefManager().getRecordingNames());
        UtilMethods.debugLog("currentRecording123_", Arrays.toString(new List[]{recordingNames}));
        this.connectionInfo = connectionModel;
    }

    // Probes write access by creating a temporary file in the chosen folder and deleting it again.
    public static boolean canWriteExternalStorage(Context context) {
        // The stored tree URI picked for external storage. When no URI is stored, the probe is
        // skipped and the method returns false.
        String url = MyApplication.getInstance().getPrefManager().getExternalUrl();
        Log.e(TAG, "checkExternalStoragewritebleornot: external_url:" + url);
        if (url != null) {
            Log.e(TAG, "checkExternalStoragewritebleornot: external_url is not null");
            DocumentFile pickedDir = DocumentFile.fromTreeUri(context, Uri.parse(url));
            UtilMethods.debugLog("app1234_document", String.valueOf(pickedDir));
            UtilMethods.debugLog("app1234_external_url", url);
            if (pickedDir != null) {
                try {
                    // Creates a probe document of MPEG transport stream type named aaa. The lookup
                    // below uses the name that the created document reports, not the literal name
                    // passed here.
                    DocumentFile probeFile = pickedDir.createFile("video/MP2T", "aaa");
                    UtilMethods.debugLog("app1234_apkFile", String.valueOf(probeFile));
                    if (probeFile != null) {
                        Log.e(TAG, "onRequestPermissionsResult: file created");
                        try {
                            Log.e(TAG, "delete: 2");
                            DocumentFile file = pickedDir.findFile(probeFile.getName());
                            Log.e(TAG, "delete: 3");
                            // check the file and perform the delete operation
                            if (file != null) {
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            // Successful creation is taken as proof of write access, even when
                            // findFile returns null and nothing is deleted.
                            return true;
                        } catch (Exception e) {
                            Log.e(TAG, "delete: 4 catch:" + e.getMessage());
                        }
                    } else {
                        Log.e(TAG, "onRequestPermissionsResult: file not created");
                        Log.e(TAG, "backgroundTask: apkfile is null");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onRequestPermissionsResult: catch:" + e.getMessage());
                    UtilMethods.debugLog("app1234_ee1111", String.valueOf(e));
                }
            }
        }
        // Reached when there is no stored URI, when the tree URI does not resolve, when creation
        // returns null, or after any exception.
        return false;
    }

    /**
     * Offers the recording plugin through a share chooser. Each installed activity that accepts
     * ACTION_SEND with any MIME type and whose package name contains the plugin package gets an
     * explicit intent. Each intent carries the OTG-path flag, this app's package name and the
     * current recording path as extras.
     */
    public static void launchShareChooser(Context context) {

        List<Intent> targetedShareIntents = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);

        for (int j = 0; j < resInfo.size(); j++) {
            ResolveInfo info = resInfo.get(j);
            String packageName = info.activityInfo.packageName;
            Log.e("Package Name", packageName);

            // This is a substring test, so any package whose name contains the plugin package name
            // also matches.
            if (packageName.contains(AppConstants.recordingPluginPackage)) {
                Intent targetedShareIntent = new Intent();
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));

                targetedShareIntent.setAction(Intent.ACTION_SEND);
                targetedShareIntent.setType("*/*");

                targetedShareIntent.putExtra("ispathotgselected", DashBoardActivity.isOtgPathSelected());
                targetedShareIntent.putExtra("pkgname", context.getPackageName());
                targetedShareIntent.putExtra("path", MyApplication.getInstance().getPrefManager().getRecordingPath());
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);

            }
        }

        // When nothing matches, only a line is printed and no activity starts.
        if (targetedShareIntents.isEmpty()) {
            System.out.println("Do not Have Intent");
        } else {
            // The first intent becomes the chooser's main target and the rest go into
            // EXTRA_INITIAL_INTENTS. Removing it from the list first keeps it from appearing
            // twice. With a single match, the extra is an empty array.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            context.startActivity(chooserIntent);
        }
    }

    /**
     * Shows a dropdown under view listing the given issue texts plus a close entry. Choosing one
     * of the known issue texts writes it into view when view is a TextView, and every choice
     * closes the popup.
     */
    public static void showReportPopup(View view, List<String> items, Context context) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Inflates through the application context's inflater service rather than the caller's
        // context. The popup width comes from the popup_dialog_width dimension.
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        popupWindow = new PopupWindow(
                popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
        );
        // Copies the caller's list so that adding the close entry leaves it unchanged. A null list
        // produces a popup with only the close entry.
        List<String> options = new ArrayList<>();
        if (items != null) {
            options.addAll(items);
        }
        options.add(context.getString(R.string.popup_close));
        ExternalPlayerAdapter adapter = new ExternalPlayerAdapter(context, options, new ExternalPlayerAdapter.OnPlayerClickListener() {
            @Override
            public void onPlayerClick(ExternalPlayerAdapter.OptionViewHolder holder, int position) {
                String clickText = options.get(position);
                if (view instanceof TextView) {
                    Log.e(TAG, "onClick: clickText:" + clickText);
                    // Matching is exact and case-sensitive against these fixed English strings.
                    // Any other text, including the close label, only dismisses the popup.
                    switch (clickText) {
                        case "-- Select Issue --":
                            ((TextView) view).setText("-- Select Issue --");
                            break;
                        case "Wrong program is playing":
                            ((TextView) view).setText("Wrong program is playing");
                            break;
                        case "Channel is buffering and/or freezing":
                            ((TextView) view).setText("Channel is buffering and/or freezing");
                            break;
                        case "Channel is skipping":
                            ((TextView) view).setText("Channel is skipping");
                            break;
                        case "Channel is not loading":
                            ((TextView) view).setText("Channel is not loading");
                            break;
                        case "Channel takes a very long time to load":
                            ((TextView) view).setText("Channel takes a very long time to load");
                            break;
                        case "Audio sync is off":
                            ((TextView) view).setText("Audio sync is off");
                            break;
                        default:
                            popupWindow.dismiss();
                            break;
                    }
                }
                // Runs for every choice, so the popup also closes when view is not a TextView.
                popupWindow.dismiss();
            }

        });
        recyclerView.setAdapter(adapter);

        // When view is null, the popup is built but never shown.
        if (popupWindow != null && view != null) {
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    public final void unused() {
    }

    /**
     * Saves the archive flag for the channel on a background thread and updates the model. Then,
     * on the main thread, it toggles the archive icon and rebinds the row. action is compared
     * ignoring case: "add" sets the flag, and any other value clears it.
     */
    @SuppressLint("StaticFieldLeak")
    public final void setChannelArchive(String action, LiveChannelModel247 channel, ChannelViewHolder holder, int position, BaseModel item) {
        new BackgroundTask<Void, Void>() {
            LiveChannel247WithEpgModel epgModel = null;

            @Override
            public Void doInBackground(Void... params) {
                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + channel);
                    DatabaseHelper.getInstance(context).updateArchive(channel.getConnection_id(), channel.getStream_id(), true, channel.getName());
                    channel.setChannelarchive(true);
                } else {
                    DatabaseHelper.getInstance(context).updateArchive(channel.getConnection_id(), channel.getStream_id(), false, channel.getName());
                    channel.setChannelarchive(false);
                }
                // Builds an EPG wrapper for a plain channel, loading its programmes from the
                // database, so that epgModel is non-null after the background step. When item is
                // null, epgModel stays null and onPostExecute makes no UI change at all.
                if (item != null) {
                    if (LiveTVActivity247.isChannelWithEpg(item)) {
                        epgModel = (LiveChannel247WithEpgModel) item;
                    } else {
                        LiveChannelModel247 liveTVModel = (LiveChannelModel247) item;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        epgModel = new LiveChannel247WithEpgModel();
                        epgModel.setLiveTVModel(liveTVModel);
                        epgModel.setEpg_list(DatabaseHelper.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1));
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // position must still index the same entry: items.set writes item back at that
                // position, and notifyItemChanged makes onBindViewHolder redraw the icons from the
                // model flags.
                if (epgModel != null) {
                    if (action.equalsIgnoreCase("add")) {
                        holder.archiveIcon.setVisibility(View.VISIBLE);
                        epgModel.getLiveTVModel().setChannelarchive(true);
                        items.set(position, item);
                    } else {
                        epgModel.getLiveTVModel().setChannelarchive(false);
                        items.set(position, item);
                        holder.archiveIcon.setVisibility(View.GONE);
                    }
                    notifyItemChanged(position);
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void updateFavourite(String action, LiveChannelModel247 channel, ChannelViewHolder holder, int position) {
        new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + channel);
                    DatabaseHelper.getInstance(context).updateFavourite(channel.getConnection_id(), channel.getStream_id(), true, channel.getName());
                    channel.setFavourite(true);
                } else {
                    DatabaseHelper.getInstance(context).updateFavourite(channel.getConnection_id(), channel.getStream_id(), false, channel.getName());
                    channel.setFavourite(false);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (action.equalsIgnoreCase("add")) {
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.favouriteIcon.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new RefreshEvent());
                // With no listener, the icon still changes and the event is still posted, but
                // nothing else learns of the update.
                if (listener != null) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onItemUpdated(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
            }
        }.execute();
        // Runs straight after the background task is started, so the server request and the
        // database write proceed independently. The server call only happens when the cloud
        // recent/favourite setting is exactly "true".
        if (remoteConfig != null && remoteConfig.getCloud_recent_fav().equals("true")) {
            if (action.equalsIgnoreCase("add")) {
                sendFavouriteToServer(true, channel);
            } else {
                sendFavouriteToServer(false, channel);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadCurrentEpg(LiveChannel247WithEpgModel epg, ChannelViewHolder holder) {
        new BackgroundTask<Void, Void>() {
            EPGModel currentEpg = null;

            @Override
            public Void doInBackground(Void... params) {
                // A null programme list leaves currentEpg null, which hides both EPG views in
                // onPostExecute.
                if (epg.getEpg_list() != null) {
                    for (int i = 0; i < epg.getEpg_list().size(); i++) {
                        final EPGModel epgModel = epg.getEpg_list().get(i);
                        long endMillis = epgModel.getEnd_time();
                        if (endMillis > System.currentTimeMillis()) {
                            currentEpg = epgModel;
                            break;
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (currentEpg != null) {
                    holder.epgProgramme.setText(currentEpg.getProgramme_title());
                    // The title text is always set, but it is visible only while the host is
                    // LiveTVActivity247 showing LiveFullScreenFragment247.
                    if (context instanceof LiveTVActivity247 && ((LiveTVActivity247) context).currentFragment instanceof LiveFullScreenFragment247) {
                        holder.epgProgramme.setVisibility(View.VISIBLE);
                    } else {
                        holder.epgProgramme.setVisibility(View.GONE);
                    }
                    if (showCardView) {
                        long epgStartTime = currentEpg.getStart_time();
                        long epgEndTime = currentEpg.getEnd_time();
                        // For a programme from 10:00 to 11:00 with the time now 10:15, the bar's
                        // max is 3,600,000 and its progress is 900,000, a quarter full. A
                        // programme that has not started gives a negative elapsed value, which
                        // ProgressBar clamps to its minimum. The int casts hold for spans under
                        // about 24 days.
                        long epgDuration = epgEndTime - epgStartTime;
                        long epgElapsed = System.currentTimeMillis() - epgStartTime;
                        holder.epgProgress.setMax((int) epgDuration);
                        holder.epgProgress.setProgress((int) epgElapsed);
                        holder.epgDetail.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.epgDetail.setVisibility(View.GONE);
                    holder.epgProgramme.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Closes the shared static popup when there is one. Calling it with no popup does nothing.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void updateRecordingIcon(LiveChannelModel247 channel, ChannelViewHolder holder) {
        new BackgroundTask<Void, Void>() {
            boolean recording = false;

            @Override
            public Void doInBackground(Void... params) {
                recording = DatabaseHelper.getInstance(context).isRecording(channel.getConnection_id(), channel.getName());
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (recording) {
                    holder.recordingIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.recordingIcon.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadPlayersThenPopup(View view, ChannelViewHolder holder, LiveChannelModel247 channel, BaseModel item, int position) {
        new BackgroundTask<Void, Void>() {
            List<ExternalPlayerModel> players;

            @Override
            public Void doInBackground(Void... params) {
                players = DatabaseHelper.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                showLongPressPopup(view, players, holder, item, channel, position);
            }
        }.execute();
    }

    /**
     * Builds the option list in a fixed order: recording, archive toggle, favourite toggle, time
     * shift, catch-up, default channel, remove from recent, cast, external players, reporting and
     * close. It shows the list under view and maps the chosen label back to an action by comparing
     * it with the same string resources.
     */
    public final void showLongPressPopup(View view, List<ExternalPlayerModel> players, ChannelViewHolder holder, BaseModel item, LiveChannelModel247 channel, int position) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RemoteConfigModel remoteConfigModel = MyApplication.getRemoteConfig();
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        popupWindow = new PopupWindow(
                popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
        );
        List<String> options = new ArrayList<>();
        // Recording is offered only when the remote config's recording value is "true", ignoring
        // case.
        if (remoteConfigModel != null && remoteConfigModel.getRecording() != null && remoteConfigModel.getRecording().equalsIgnoreCase("true")) {
            options.add(context.getString(R.string.dialog_start_recording));
        }
        // The archive and favourite labels follow the channel's current flags, so a row offers
        // either add or remove for each, never both.
        if (channel != null) {
            if (!channel.isChannelarchive()) {
                options.add(context.getString(R.string.str_addarchive));
            } else {
                options.add(context.getString(R.string.str_removearchive));
            }
            if (channel.isFavourite()) {
                options.add(context.getString(R.string.str_remove_from_favourite));
            } else {
                options.add(context.getString(R.string.str_add_to_favourite));
            }
        }
        // Time shift and catch-up are offered only inside LiveTVActivity247, because their
        // handlers cast the context to that activity.
        if (remoteConfigModel != null && remoteConfigModel.isCloudTimeShift() && context instanceof LiveTVActivity247) {
            options.add(context.getString(R.string.str_cloud_time_shift));
        }
        if (remoteConfigModel != null && remoteConfigModel.isCloudcatchup() && context instanceof LiveTVActivity247) {
            options.add(context.getString(R.string.str_cloud_catchup));
        }
        // The default-channel option appears only when default play is enabled and the theme
        // layout is L4, L5 or L6.
        if (remoteConfigModel != null && remoteConfigModel.isDefault_play() && (remoteConfigModel.getTheme_default_layout().equals("L4") || remoteConfigModel.getTheme_default_layout().equals("L5") || remoteConfigModel.getTheme_default_layout().equals("L6"))) {
            options.add(context.getString(R.string.str_default_channel));
        }
        if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
            options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
        }
        if (AppConstants.castSession != null) {
            options.add(context.getString(R.string.longpressed_popup_play_with_cast));
        }
        // Lists each stored player by package name unless it is the default player. With three
        // players stored and one set as default, two package names are added. The dots in those
        // names are how the click handler recognises them.
        if (players != null) {
            String default_player = MyApplication.getInstance().getPrefManager().getDefaultPlayer();
            for (int i = 0; i < players.size(); i++) {
                ExternalPlayerModel model = players.get(i);
                if (!default_player.equals(model.getPlayer_package_name())) {
                    options.add(model.getPlayer_package_name());
                }
            }
        }
        // Reporting is offered only when enabled remotely and the adapter's connection type is
        // portal or onestream, ignoring case.
        if (remoteConfigModel != null && remoteConfigModel.getChannel_reporting().equalsIgnoreCase("true") && (connectionInfo.getType().equalsIgnoreCase("portal") || connectionInfo.getType().equalsIgnoreCase("onestream"))) {
            options.add(context.getString(R.string.channel_reporting));
        }
        options.add(context.getString(R.string.popup_close));
        ExternalPlayerAdapter adapter = new ExternalPlayerAdapter(context, options, new ExternalPlayerAdapter.OnPlayerClickListener() {
            @Override
            public void onPlayerClick(ExternalPlayerAdapter.OptionViewHolder optionHolder, int optionPosition) {
                String clickText = options.get(optionPosition);

                String url = null;
                ConnectionInfoModel connectionInfo = ClassicChannelAdapter.this.connectionInfo;
                // A stream id that contains http is treated as a full URL. Otherwise the URL is
                // built as m3u8 from the connection. When the context is LiveTVActivity247 or
                // UniversalSearchHistoryLiveActivity, that activity's connection replaces the
                // adapter's, even if it is null.
                if (channel.getStream_id().contains("http")) {
                    url = channel.getStream_id();
                } else {

                    if (context instanceof LiveTVActivity247) {
                        connectionInfo = ((LiveTVActivity247) context).connectionInfoModel;
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        connectionInfo = ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel;
                    }

                    if (connectionInfo != null) {
                        url = PlaybackHelper.buildStreamUrl(context, connectionInfo, "247", channel.getStream_id(), "m3u8", channel.getLinkTS(), channel.getLinkM3u8());

                    }
                }
                if (clickText.equals(context.getString(R.string.longpressed_popup_play))) {

                } else if (clickText.equals(context.getString(R.string.dialog_start_recording))) {
                    // Recording, like casting below, needs both a URL and a connection. When
                    // either is missing, the popup only closes.
                    if (url != null && connectionInfo != null) {
                        startRecording(channel, channel.getName(), url, connectionInfo);
                    }
                } else if (clickText.equals(context.getString(R.string.str_remove_from_favourite))) {
                    updateFavourite("remove", channel, holder, position);
                } else if (clickText.equals(context.getString(R.string.str_add_to_favourite))) {
                    updateFavourite("add", channel, holder, position);
                } else if (clickText.equals(AppConstants.PRIMARY_PLAYER) ||
                        clickText.contains(".")
                        || clickText.equals(AppConstants.SECONDARY_PLAYER) || clickText.equals(AppConstants.TERTIARY_PLAYER)) {
                    Log.e(TAG, "onClick: clickText:" + clickText);
                    // A built-in player name reaches the listener with playWithExternalPlayer
                    // false, and any label containing a dot, taken as a package name, goes with
                    // true. This test runs before the later label checks, so a later option whose
                    // text contained a dot would be routed here.
                    if (listener != null) {
                        if (clickText.equals(AppConstants.PRIMARY_PLAYER) ||
                                clickText.equals(AppConstants.SECONDARY_PLAYER) || clickText.equals(AppConstants.TERTIARY_PLAYER)
                        ) {
                            listener.onOptionSelected(holder, channel, position, clickText, false);
                        } else {
                            listener.onOptionSelected(holder, channel, position, clickText, true);
                        }
                    }
                } else if (clickText.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                    if (url != null && connectionInfo != null) {
                        PlaybackHelper.playWithCast(context, connectionInfo, channel);
                    }
                } else if (clickText.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    removeRecentChannel(channel, position);
                } else if (clickText.equals(context.getString(R.string.str_cloud_time_shift))) {
                    // Time shift goes through showMxPluginAlert, which decides between the plugin
                    // player and the app's own catch-up player.
                    if (context instanceof LiveTVActivity247) {
                        showMxPluginAlert(connectionInfo, item);
                    }
                } else if (clickText.equals(context.getString(R.string.str_cloud_catchup))) {
                    if (context instanceof LiveTVActivity247) {
                        // Sets the static catch-up flag before switching fragments, so the
                        // activity can read it when fragment 1 opens.
                        LiveTVActivity247.isCloudCatchup = true;
                        ((LiveTVActivity247) context).switchFragment(1);
                    }
                } else if (clickText.equals(context.getString(R.string.str_default_channel))) {
                    setDefaultPlayChannel(channel);
                } else if (clickText.equals(context.getString(R.string.str_addarchive))) {
                    setChannelArchive("add", channel, holder, position, item);
                } else if (clickText.equals(context.getString(R.string.str_removearchive))) {
                    setChannelArchive("remove", channel, holder, position, item);
                } else if (clickText.equals(context.getString(R.string.channel_reporting))) {
                    // Closes the popup before the report flow starts. The report uses the
                    // connection resolved above rather than the adapter field.
                    popupWindow.dismiss();
                    new ChannelReporter().report(channel, connectionInfo, context);
                }
                // Every choice closes the popup, including close and any label that matched no
                // branch.
                popupWindow.dismiss();

            }
        });
        recyclerView.setAdapter(adapter);

        if (popupWindow != null && view != null) {
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * Needs an Activity context because of the permission check. With the recording plugin
     * installed, it first opens the plugin share chooser, then shows the start-recording dialog
     * when storage permission is granted. Without the plugin, it opens settings at the plugin
     * install screen, passing the connection along.
     */
    public final void startRecording(LiveChannelModel247 channel, String title, String url, ConnectionInfoModel connectionInfoModel) {
        if (PlaybackHelper.isPackageInstalled(context, AppConstants.recordingPluginPackage)) {
            // The chooser opens before the URL and the permission are checked, so it appears even
            // when the dialog below is skipped.
            launchShareChooser(context);
            if (url != null) {
                if (PermissionChecker.with((Activity) context).isGranted(SplashActivity.STORAGE_PERMISSION)) {
                    // A recording path on emulated internal storage skips the probe. Any other
                    // path is probed with canWriteExternalStorage, and when the probe fails the
                    // path is reset to the default folder under external storage before the dialog
                    // opens.
                    if (!MyApplication.getInstance().getPrefManager().getRecordingPath().contains("emulated") && !canWriteExternalStorage(context)) {
                        MyApplication.getInstance().getPrefManager().setRecordingPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.defaultrecordpath));
                    }
                    CustomDialogs.showStartRecordingDialog247(context, channel, title, url, connectionInfoModel);
                }
            } else {
                Toast.makeText(context, "Url null", Toast.LENGTH_LONG).show();
            }
        } else {
            Intent in = new Intent(context, SettingsFragmentActivity.class);
            in.putExtra("req_name", AppConstants.SETTINGS_REQUEST_NAME);
            in.putExtra("req_tag", 12);
            in.putExtra("connectionInfoModel", connectionInfoModel);
            in.putExtra("reqfor", "Recording Plugin");
            context.startActivity(in);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void playCatchupMedia(ConnectionInfoModel connectionInfoModel, BaseModel baseModel) {

        new BackgroundTask<Void, Void>() {

            LiveChannel247WithEpgModel epgModel = null;
            XstreamUserInfoModel xstreamUserInfoModel;
            String url = null;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public Void doInBackground(Void... params) {
                if (PlaybackHelper.useParentProfile(remoteConfig)) {
                    xstreamUserInfoModel = DatabaseHelper.getInstance(context).getXstreamUserInfo(connectionInfoModel.getParent_profile_id());
                } else {
                    xstreamUserInfoModel = DatabaseHelper.getInstance(context).getXstreamUserInfo(connectionInfoModel.getUid());
                }
                UtilMethods.debugLog("catchplay12_xstreamUserInfoModel",String.valueOf(xstreamUserInfoModel));
                if (baseModel != null) {
                    if (LiveTVActivity247.isChannelWithEpg(baseModel)) {
                        epgModel = (LiveChannel247WithEpgModel) baseModel;
                    } else {
                        LiveChannelModel247 liveTVModel = (LiveChannelModel247) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        epgModel = new LiveChannel247WithEpgModel();
                        epgModel.setLiveTVModel(liveTVModel);
                        epgModel.setEpg_list(DatabaseHelper.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1));
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);

                // Playback needs both the EPG wrapper and the user info, because the start time is
                // formatted in the account's timezone. If either is missing, only a log line is
                // written.
                if (epgModel != null && xstreamUserInfoModel != null) {
                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel247 liveTVModel = epgModel.getLiveTVModel();
                    if (epgModel.getEpg_list() != null && epgModel.getEpg_list().size() > 0) {
                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");
                        int count = 0;
                        for (int i = 0; i < epgModel.getEpg_list().size(); i++) {
                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");
                            final EPGModel programme = epgModel.getEpg_list().get(i);
                            final long endTime = programme.getEnd_time();
                            if (endTime > System.currentTimeMillis()) {
                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");
                                // The count guard means only the first programme that has not
                                // ended is used. With programmes ending at 09:00, 10:00 and 11:00
                                // and the time now 09:30, the 10:00 one plays and the 11:00 one is
                                // only logged.
                                if (count == 0) {
                                    count++;
                                    final long start_milli = programme.getStart_time();
                                    long end_milli = programme.getEnd_time();
                                    if (start_milli != -1 && end_milli != -1) {
                                        // Converts the programme length to whole minutes with
                                        // truncating division. A programme from 09:00 to 10:30
                                        // spans 5,400,000 ms and gives a duration of 90.
                                        final long duration = (end_milli - start_milli) / DateUtils.MINUTE_IN_MILLIS;
                                        final String startTime = UtilMethods.formatTimeWithZone(start_milli, xstreamUserInfoModel.getTimezone());
                                        UtilMethods.debugLog("catchplay12_start_milli",String.valueOf(start_milli));
                                        UtilMethods.debugLog("catchplay12_getProgramme_title",String.valueOf(programme.getProgramme_title()));
                                        UtilMethods.debugLog("catchplay12_duration",String.valueOf(duration));
                                        UtilMethods.debugLog("catchplay12_startTime",String.valueOf(startTime));
                                        String  playername =MyApplication.getInstance().getPrefManager().getCatchupPlayer();
                                        if (connectionInfoModel != null) {
                                            Log.e(TAG, "onPostExecute: 123" + playername);
                                            // Joins the domain, the timeshift path and the
                                            // username, password, stream id, start and duration
                                            // parameters by plain string concatenation.
                                            url = connectionInfoModel.getDomain_url() +
                                                    "/streaming/timeshift.php?username=" + connectionInfoModel.getUsername() +
                                                    "&password=" + connectionInfoModel.getPassword() + "&stream=" + liveTVModel.getStream_id() + "&start=" + startTime + "&duration=" + duration;
                                            // The three built-in player names open
                                            // VideoPlayerActivity. Any other name is treated as an
                                            // external player package and handed to
                                            // playOnExternalPlayer.
                                            if (playername.equals(AppConstants.PRIMARY_PLAYER) || playername.equals(AppConstants.SECONDARY_PLAYER) || playername.equals(AppConstants.TERTIARY_PLAYER)) {
                                                UtilMethods.debugLog("catchplay12_url",String.valueOf(url).replace("&password=" + connectionInfoModel.getPassword(), "&password=***"));
                                                PlayerModel model = new PlayerModel();
                                                model.setMedia_name(liveTVModel.getName());
                                                model.setMedia_url(url);
                                                model.setPlayer_name(playername);
                                                model.setUser_agent(liveTVModel.getUser_agent());
                                                Intent intent = new Intent(context, VideoPlayerActivity.class);
                                                // Passes the player model, the catch-up source tag,
                                                // the connection serialised to JSON with Gson inside
                                                // a bundle, and the stream id.
                                                intent.putExtra("player_model", model);
                                                intent.putExtra("whatfrom", "catchup");
                                                Bundle args = new Bundle();
                                                args.putString("connectionInfoModel1", new Gson().toJson(connectionInfoModel));
                                                intent.putExtra("bundledata", args);
                                                intent.putExtra("Stream_ids", liveTVModel.getStream_id());
                                                context.startActivity(intent);

                                            } else {
                                                Log.e(TAG, "onPostExecute: playCatchupMedia else 7");

                                                playOnExternalPlayer(url, playername);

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

    @SuppressLint("StaticFieldLeak")
    public void playCatchupWithPlugin(ConnectionInfoModel connectionInfoModel, BaseModel baseModel, String player) {

        new BackgroundTask<Void, Void>() {

            LiveChannel247WithEpgModel epgModel = null;
            XstreamUserInfoModel xstreamUserInfoModel;
            String url = null;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public Void doInBackground(Void... params) {
                if (PlaybackHelper.useParentProfile(remoteConfig)) {
                    xstreamUserInfoModel = DatabaseHelper.getInstance(context).getXstreamUserInfo(connectionInfoModel.getParent_profile_id());
                } else {
                    xstreamUserInfoModel = DatabaseHelper.getInstance(context).getXstreamUserInfo(connectionInfoModel.getUid());
                }
                UtilMethods.debugLog("catchplay12_xstreamUserInfoModel",String.valueOf(xstreamUserInfoModel));
                if (baseModel != null) {
                    if (LiveTVActivity247.isChannelWithEpg(baseModel)) {
                        epgModel = (LiveChannel247WithEpgModel) baseModel;
                    } else {
                        LiveChannelModel247 liveTVModel = (LiveChannelModel247) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        epgModel = new LiveChannel247WithEpgModel();
                        epgModel.setLiveTVModel(liveTVModel);
                        epgModel.setEpg_list(DatabaseHelper.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1));
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);

                if (epgModel != null && xstreamUserInfoModel != null) {
                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel247 liveTVModel = epgModel.getLiveTVModel();
                    if (epgModel.getEpg_list() != null && epgModel.getEpg_list().size() > 0) {
                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");
                        int count = 0;
                        for (int i = 0; i < epgModel.getEpg_list().size(); i++) {
                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");
                            final EPGModel programme = epgModel.getEpg_list().get(i);
                            final long endTime = programme.getEnd_time();
                            if (endTime > System.currentTimeMillis()) {
                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");
                                if (count == 0) {
                                    count++;
                                    final long start_milli = programme.getStart_time();
                                    long end_milli = programme.getEnd_time();
                                    if (start_milli != -1 && end_milli != -1) {
                                        final long duration = (end_milli - start_milli) / DateUtils.MINUTE_IN_MILLIS;
                                        final String startTime = UtilMethods.formatTimeWithZone(start_milli, xstreamUserInfoModel.getTimezone());
                                        UtilMethods.debugLog("catchplay12_start_milli",String.valueOf(start_milli));
                                        UtilMethods.debugLog("catchplay12_getProgramme_title",String.valueOf(programme.getProgramme_title()));
                                        UtilMethods.debugLog("catchplay12_duration",String.valueOf(duration));
                                        UtilMethods.debugLog("catchplay12_startTime",String.valueOf(startTime));
                                        String  playername =MyApplication.getInstance().getPrefManager().getCatchupPlayer();
                                        if (connectionInfoModel != null) {
                                            Log.e(TAG, "onPostExecute: 123" + playername);
                                            url = connectionInfoModel.getDomain_url() +
                                                    "/streaming/timeshift.php?username=" + connectionInfoModel.getUsername() +
                                                    "&password=" + connectionInfoModel.getPassword() + "&stream=" + liveTVModel.getStream_id() + "&start=" + startTime + "&duration=" + duration;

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
     * Passes the URL and the player name to PlaybackHelper. A null URL is ignored without any
     * message.
     */
    public final void playOnExternalPlayer(String url, String playername) {
        Log.e(TAG, "playOnExternalPlayer: called");
        if(url!=null) {
            PlaybackHelper.playOnExternalPlayer(context, playername, url);
        }
    }


    @SuppressLint("StaticFieldLeak")
    public final void removeRecentChannel(LiveChannelModel247 channel, int position) {
        new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                DatabaseHelper.getInstance(context).removeRecent(channel.getConnection_id(), channel.getStream_id(), "24_7");
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (listener != null) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onItemUpdated(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
            }
        }.execute();
    }

    /**
     * Records the channel for defaultPlayCallback, then posts the form to the cloud
     * recent/favourite URL. The post happens only when that URL is non-empty and a connection is
     * known.
     */
    public final void sendDefaultPlayToServer(LiveChannelModel247 channel) {
        this.selectedChannel = channel;
        String url = remoteConfig.getCloud_recent_fav_url();
        if (url != null && !url.equals("")) {
            if (remoteConfig != null && connectionInfo != null) {
                Log.e(TAG, "sendtoserver:auth_url " + url);
                // Logging the body calls getRequestBody, which reads selectedChannel. The
                // assignment at the top of the method must therefore come first.
                Log.e(TAG, "sendtoserver:setasdefaultsendtoserverasync: " + defaultPlayCallback.getRequestBody());
                new ServerRequestTask(
                        context,
                        11111,
                        url,
                        null,
                        defaultPlayCallback
                ).execute();
            }
        }
    }

    /**
     * Sets both fields that favouriteCallback reads before the task starts: adding true sends
     * reqtype add, and false sends del.
     */
    public final void sendFavouriteToServer(boolean adding, LiveChannelModel247 channel) {
        this.selectedChannel = channel;
        this.addingFavourite = adding;
        String url = remoteConfig.getCloud_recent_fav_url();
        if (url != null && !url.equals("")) {
            if (remoteConfig != null && connectionInfo != null) {
                Log.e(TAG, "sendtoserver:auth_url " + url);
                Log.e(TAG, "sendtoserver:checkAccountStatus " + favouriteCallback.getRequestBody());
                new ServerRequestTask(
                        context,
                        11111,
                        url,
                        null,
                        favouriteCallback
                ).execute();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void setDefaultPlayChannel(LiveChannelModel247 channel) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                DatabaseHelper.getInstance(context).setDefaultChannel(channel.getConnection_id(), channel.getStream_id());
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
            }
        }.execute();
        sendDefaultPlayToServer(channel);
    }

    /**
     * Opens settings with the same request name, tag and connection extras as the no-plugin branch
     * of startRecording. It differs only in the reqfor label, which names the catch-up plugin.
     */
    public final void openPluginSettings(ConnectionInfoModel model) {
        Intent in = new Intent(context, SettingsFragmentActivity.class);
        in.putExtra("req_name", AppConstants.SETTINGS_REQUEST_NAME);
        in.putExtra("req_tag", 12);
        in.putExtra("connectionInfoModel", model);
        in.putExtra("reqfor", "Purple MX Plugin");
        context.startActivity(in);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id changes whenever an entry moves in items.
        return position;
    }

    /**
     * When the plugin package is missing, a full-screen warning appears the first time this is
     * called. Cancel falls back to playCatchupMedia and OK opens plugin settings; both record that
     * the warning was shown. Later calls go straight to playCatchupMedia, and when the plugin is
     * installed playback goes through it.
     */
    public final void showMxPluginAlert(ConnectionInfoModel model, BaseModel baseModel) {
        if (!PlaybackHelper.isPackageInstalled(context, AppConstants.mxPluginPackage)) {
            Log.e(TAG, "AlertUserToInstallMXplugin: if");
            final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_delete_alert);

            TextView text_instruction = dialog.findViewById(R.id.text_instruction);
            TextView btn_ok = dialog.findViewById(R.id.btn_ok);
            TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
            text_instruction.setText(context.getResources().getString(R.string.external_plugin_warning));

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    playCatchupMedia(model, baseModel);
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    openPluginSettings(model);
                }
            });


            // The dialog is always built and sized to fill the screen, even when the warning has
            // already been shown and it is never displayed.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!MyApplication.getInstance().getPrefManager().isPluginWarningShown()) {
                dialog.show();
            } else {
                playCatchupMedia(model, baseModel);
            }
        }else {
            Log.e(TAG, "AlertUserToInstallMXplugin: else");
            playCatchupWithPlugin(model, baseModel, AppConstants.mxPluginPackage);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            LiveChannel247WithEpgModel epgModel = null;
            LiveChannelModel247 channel = null;
            if (LiveTVActivity247.isChannelWithEpg(items.get(position))) {
                epgModel = (LiveChannel247WithEpgModel) items.get(position);
                channel = epgModel.getLiveTVModel();
            } else {
                channel = (LiveChannelModel247) items.get(position);
            }

            channelViewHolder.channelName.setText(channel.getName());
            channelViewHolder.channelNum.setText(String.valueOf(channel.getNum()));
            updateRecordingIcon(channel, channelViewHolder);
            UtilMethods.debugLog("stream_icon123",String.valueOf(channel.getStream_icon()));
            // Cancels any pending Glide load and sets the placeholder first, so a rebound view
            // never shows an earlier logo. Only icon values containing http are loaded, with the
            // same drawable used as placeholder and on error.
            Glide.with(context).clear(channelViewHolder.channelLogo);
            channelViewHolder.channelLogo.setImageResource(R.drawable.ic_smart_tv_svg);
            if (channel.getStream_icon() != null) {
                if(channel.getStream_icon().contains("http")) {
                    UtilMethods.debugLog("stream_icon123",String.valueOf(channel.getStream_icon()));
                    RequestOptions options = new RequestOptions();
                    options = options.placeholder(R.drawable.ic_smart_tv_svg);
                    options = options.error(R.drawable.ic_smart_tv_svg);
                    Glide.with(context).load(channel.getStream_icon()).apply(options).into(channelViewHolder.channelLogo);
                }
            }
            // Uses a substring match: a recording named "World News evening" marks the channel
            // "World News" and also a channel named "News". An empty name list hides the icon.
            if (recordingNames.size() > 0) {
                channelViewHolder.catchUpIcon.setVisibility(View.GONE);
                for (int i = 0; i < recordingNames.size(); i++) {
                    if (recordingNames.get(i).contains(channel.getName())) {
                        channelViewHolder.catchUpIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                channelViewHolder.catchUpIcon.setVisibility(View.GONE);
            }
            if (channel.isFavourite()) {
                channelViewHolder.favouriteIcon.setVisibility(View.VISIBLE);
            } else {
                channelViewHolder.favouriteIcon.setVisibility(View.GONE);
            }
            if (channel.isChannelarchive()) {
                channelViewHolder.archiveIcon.setVisibility(View.VISIBLE);
            } else {
                channelViewHolder.archiveIcon.setVisibility(View.GONE);
            }

            if (channel.isParental_control()) {
                channelViewHolder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                channelViewHolder.lockIcon.setVisibility(View.GONE);
            }

            // Rows without an EPG wrapper hide both EPG views directly instead of starting a
            // background lookup.
            if (epgModel != null) {
                loadCurrentEpg(epgModel, channelViewHolder);
            } else {
                channelViewHolder.epgDetail.setVisibility(View.GONE);
                channelViewHolder.epgProgramme.setVisibility(View.GONE);
            }

            // Compares channel numbers, unwrapping selectedItem the same way as the row, so any
            // row with the same number is highlighted. The highlighted view is stored as
            // currentView so a later click can clear it.
            if (selectedItem != null && (LiveTVActivity247.isChannelWithEpg(selectedItem) ? ((LiveChannel247WithEpgModel) selectedItem).getLiveTVModel() : (LiveChannelModel247) selectedItem).getNum() == channel.getNum()) {
                channelViewHolder.itemView.setSelected(true);
                currentView = channelViewHolder.itemView;
            } else {
                channelViewHolder.itemView.setSelected(false);
            }
            LiveChannel247WithEpgModel finalEpgModel = epgModel;
            LiveChannelModel247 finalChannel = channel;
            channelViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the highlight from the previous row to this one and stores the entry,
                    // preferring the EPG wrapper, as the new selection. The listener receives the
                    // position captured when the row was bound.
                    if (currentView != null) {
                        currentView.setSelected(false);
                    }
                    currentView = channelViewHolder.itemView;
                    selectedItem = finalEpgModel == null ? finalChannel : finalEpgModel;
                    currentView.setSelected(true);
                    if (listener != null) {
                        listener.onItemAction(holder, finalChannel, position);
                    }
                }
            });
            channelViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Reads items at press time and passes it along for the archive and time-shift
                    // actions. Returning true consumes the press, so no click follows it.
                    loadPlayersThenPopup(view, channelViewHolder, finalChannel, items.get(position), position);
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same classic card layout for every view type, not attached to the parent;
        // RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.cardview_channel_classic, parent, false);
        return new ChannelViewHolder(view);
    }


    /**
     * onItemAction fires on a row click; onItemUpdated fires after a favourite change or a removal
     * from recent; onOptionSelected fires when a player is picked. Its flag is true for external
     * package names and false for the built-in players.
     */
    public interface ChannelClickListener {
        void onItemAction(RecyclerView.ViewHolder holder, LiveChannelModel247 liveChannelModel247, int position);

        void onItemUpdated(int position);

        void onOptionSelected(RecyclerView.ViewHolder holder, LiveChannelModel247 liveChannelModel247, int position, String selectedOption, boolean playWithExternalPlayer);
    }

    /**
     * Finds every row view once when the holder is created, so binding only changes values and
     * visibility.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public final TextView channelName;
        public final TextView epgProgramme;
        public final TextView channelNum;
        public final ProgressBar epgProgress;
        public final RelativeLayout epgDetail;
        public final ImageView channelLogo;
        public final ImageView favouriteIcon;
        public final ImageView recordingIcon;
        public final ImageView lockIcon;
        public final ImageView catchUpIcon;
        public final ImageView archiveIcon;

        public ChannelViewHolder(View view) {
            super(view);
            channelName = view.findViewById(R.id.text_channel_name);
            channelNum = view.findViewById(R.id.text_num);
            epgDetail = view.findViewById(R.id.relative_epg_detail);
            epgProgramme = view.findViewById(R.id.text_current_epg_programme);
            epgProgress = view.findViewById(R.id.progressBar_epg);
            channelLogo = view.findViewById(R.id.channel_logo);
            favouriteIcon = view.findViewById(R.id.img_favourite);
            catchUpIcon = view.findViewById(R.id.img_catch_up);
            lockIcon = view.findViewById(R.id.img_lock);
            recordingIcon = view.findViewById(R.id.img_recording);
            archiveIcon = view.findViewById(R.id.img_archive);
        }

    }

}
