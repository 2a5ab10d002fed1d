/*
 * Shows movies, series and episodes as fixed-size cards in a RecyclerView and handles tap, long
 * press and D-pad focus on each card. Binding reads each model's title, subtitle, cover and flags.
 * A long press loads external players from the database in a background task, then builds a popup
 * whose chosen label plays, casts, opens details, toggles a favourite or deletes a recent entry. A
 * favourite toggle writes the database and the model, then may post the change to a cloud URL
 * through a callback that reads the per-toggle fields the toggle left behind and clears them when
 * the request ends. filter() and sortItems() rebuild the visible list from the allItems snapshot,
 * which replaceItems() and deleteRecentItem() keep in step.
 */
package app.vod;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import constants.AppConstants;

import app.dialogs.CustomDialogs;
import app.dialogs.DialogCallbacks;
import app.dialogs.PlaybackHelper;
import app.dialogs.ViewScaleHelper;

import events.RefreshEvent;
import network.RequestCallback;
import tasks.BackgroundTask;
import tasks.ServerRequestTask;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.DashboardFifteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardFourteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardSixTeenFragment;
import com.ixsalin.iptv.android.fragments.MovieSeriesDetailFragment;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Many fields are public and shared between the row holders and the asynchronous tasks below.
 * Focus state, the popup and the favourite request fields each have one slot for the whole
 * adapter, not one per row.
 */
public class VodSeriesListAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A card grows to 1.1 times its size on focus and goes back to 1.0 when any card's focus
     * changes.
     */
    public static final float FOCUS_SCALE = 1.1f;
    public static final float NORMAL_SCALE = 1.0f;
    public static final String TAG = "VodSeriesListAdapter";
    public Context context;
    /**
     * The caller's own list, not a copy. filter() clears and refills it in place and
     * deleteRecentItem() removes from it, so the host sees those changes. replaceItems() swaps in
     * a different list.
     */
    public List<BaseModel> items;
    public List<BaseModel> allItems; // full unfiltered list

    public String sourceName = "";
    public Drawable placeholder;
    public LayoutInflater inflater;
    /**
     * Title of the last focused card; the next focus change on any card unselects it before a new
     * one is chosen.
     */
    public TextView selectedTextView = null;
    public FavouriteListener listener;
    public ConnectionInfoModel connectionInfoModel;
    public boolean isCompact;
    public View rootView;

    /**
     * Card last scaled up by focus; only this one card is enlarged at a time.
     */
    public View focusedItemView;
    /**
     * Only one popup is kept. showPopupMenu dismisses an open one before making a new one, and
     * every option click dismisses it.
     */
    public PopupWindow popupWindow;
    /**
     * Cleared the first time position 0 is bound.
     */
    public boolean isFirstBind = true;

    /**
     * Callbacks to the host.
     */
    public interface FavouriteListener {
        /**
         * Called with the bound position after a favourite is removed through the popup, once the
         * database and model are updated.
         */
        void onFavouriteRemoved(int position);
        /**
         * Called on a tap with the holder, the item and the position the row had when it was
         * bound.
         */
        void onItemClicked(RecyclerView.ViewHolder holder, BaseModel item, int position);
        void onItemRemoved(int position);
    }


    /**
     * rvWatched is kept as rvView and must already be laid out when rows are created, since
     * sizeItemView reads its width and measured height. The placeholder drawable, isCompact and
     * sourceName are stored as given.
     */
    public VodSeriesListAdapter4(Context context,
                                 List<BaseModel> items,
                                 FavouriteListener favouriteListener,
                                 ConnectionInfoModel connectionInfoModel,
                                 Drawable placeholder,
                                 boolean isCompact,
                                 String sourceName,
                                 View rvWatched) {
        this.context = context;
        this.items = items;
        // Snapshot that filter() rebuilds from. replaceItems() takes it again, and a removed
        // recent item leaves it too.
        this.allItems = new ArrayList<>(items); // copy for filtering
        this.listener = favouriteListener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfoModel = connectionInfoModel;
        this.placeholder = placeholder;
        this.isCompact = isCompact;
        this.sourceName = sourceName;
        // Reference view for row sizing; each card is sized from this view's width and height, not
        // from the parent passed to onCreateViewHolder.
        this.rvView = rvWatched;
    }


    /**
     * Ids are positions, so an id follows the slot, not the item, after filtering or removal.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so onCreateViewHolder gets the position as viewType and
     * a pooled holder is only offered back for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every new row is sized for 7 columns, with 10 dp of padding.
        View view = inflater.inflate(R.layout.cardview_dashboard_vod_item, parent, false);
        sizeItemView(view, 7, 10);
        return new VodViewHolder(view);
    }

    public View rvView;
    /**
     * Splits the reference view's width minus the padding into numCols + 1 equal slots with
     * integer division, and gives the card the reference view's full measured height. For a 1920
     * px wide view, if dpToPx(10) gives 20 px and numCols is 7, each card is (1920 - 20) / 8 = 237
     * px wide.
     */
    public void sizeItemView(View itemView, int numCols, int paddingDp) {

        int parentWidth =  rvView.getWidth();
        int padding = UtilMethods.dpToPx(paddingDp);


        int actualWidth = (parentWidth - padding) /  (numCols +1);
        itemView.getLayoutParams().width = actualWidth;
        itemView.getLayoutParams().height = rvView.getMeasuredHeight();

    }

    public final int LAYOUT_MODE_LIST = 1;
    public final int LAYOUT_MODE_GRID = 2;
    /**
     * Read once when the adapter is built; the cloud sync check and the request body both use this
     * copy.
     */
    public RemoteConfigModel remoteConfigModel = MyApplication.getRemoteConfig();

    /**
     * Per-toggle request state: runToggleFavourite fills these, favouriteCallback.getRequestBody
     * reads them and resetFavouriteState clears them. One set exists for the whole adapter, so a
     * toggle's values last only until the next toggle or the end of its request.
     */
    public boolean isMovie = false;
    public boolean movieFavouriteAdd = false;
    public boolean seriesFavouriteAdd = false;
    public String streamType = "";
    public String streamId = "";
    public String seriesId = "";
    public String connectionId = "";

    /**
     * Clears the per-toggle fields that runToggleFavourite sets and getRequestBody reads. It runs
     * after the cloud request succeeds or fails, so the next toggle does not send stale ids. An
     * empty streamType also blocks the cloud sync check.
     */
    public final void resetFavouriteState() {
        isMovie = false;
        movieFavouriteAdd = false;
        seriesFavouriteAdd = false;
        seriesId = "";
        streamId = "";
        connectionId = "";
        streamType = "";
    }

    /**
     * Posts the favourite change to the cloud URL from remote config with request code 11111. The
     * body comes from favouriteCallback.getRequestBody, so the toggle fields must still hold this
     * toggle's values when the task asks for it.
     */
    public final void syncCloudFavourites() {
        String url = remoteConfigModel.getCloud_recent_fav_url();
        new ServerRequestTask(context, 11111, url, null, favouriteCallback).execute();
    }

    /**
     * Only success and error do work here, and both clear the toggle fields. Headers are null and
     * the response body is not read.
     */
    public RequestCallback favouriteCallback = new RequestCallback() {
        @Override
        public void onResponse(String response) {
        }

        @Override
        public void onStream(@Nullable InputStream inputStream) {

        }

        @Override
        public void onStart() {
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onError(String error, int responseCode) {
            // Only the log and the reset happen on error; the database and model keep the state
            // the toggle already wrote.
            Log.e(TAG, "onError: called");
            resetFavouriteState();
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            // Both ids get the favorite_ prefix. A movie sends favorite_ plus its stream id with
            // an empty series_id; a series sends favorite_ plus its series id and a stream_id of
            // just favorite_, because streamId was cleared for it.
            String tag = "favorite_";
            String streamIdTag = tag + streamId;
            String seriesIdTag = seriesId.equals("") ? "" : tag + seriesId;
            // reqtype follows the add flag of the item's kind. A movie add sets movieFavouriteAdd
            // true, so !true is false and add is sent; a series removal leaves seriesFavouriteAdd
            // false, so !false is true and del is sent.
            String favouriteType = (isMovie ? !movieFavouriteAdd : !seriesFavouriteAdd) ? "del" : "add";
            // The form carries the app name, the connection's friendly name, domain, username and
            // password, fixed favourite and history flags, and the toggle fields.
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", remoteConfigModel.getAbout_name())
                    .addFormDataPart("friendlyname", connectionInfoModel.getFriendly_name())
                    .addFormDataPart("url", connectionInfoModel.getDomain_url())
                    .addFormDataPart("user", connectionInfoModel.getUsername())
                    .addFormDataPart("pass", connectionInfoModel.getPassword())
                    .addFormDataPart("type", "favorite")
                    .addFormDataPart("fav", "true")
                    .addFormDataPart("history", "false")
                    .addFormDataPart("stream_type", streamType)
                    .addFormDataPart("connectionId", connectionId)
                    .addFormDataPart("stream_id", streamIdTag)
                    .addFormDataPart("series_id", seriesIdTag)
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", favouriteType)
                    .build();
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetFavouriteState();
        }
    };

    @SuppressLint("StaticFieldLeak")
    public final void runToggleFavourite(String action, BaseModel item, VodViewHolder holder, int position) {
        Log.e(TAG, "favouriteTask: action" + action);
        new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                if (item instanceof VodModel) {
                    isMovie = true;
                    VodModel vod = (VodModel) item;
                    streamId = vod.getStream_id();
                    // Every field is set in each branch, so values from an earlier toggle of the
                    // other kind are not sent; here seriesId is emptied for a movie.
                    seriesId = "";
                    streamType = "movie";
                    connectionId = String.valueOf(vod.getConnection_id());

                    if (action.equalsIgnoreCase("add")) {
                        movieFavouriteAdd = true;
                        DatabaseHelper.getInstance(context)
                                .setMovieFavourite(vod.getConnection_id(), vod.getStream_id(), true);
                        // The model is updated too, so the next popup shows the opposite favourite
                        // label without reloading the list.
                        vod.setFavourite(true);
                    } else {
                        movieFavouriteAdd = false;
                        UtilMethods.debugLog("favo1234_eee","elseee");
                        DatabaseHelper.getInstance(context)
                                .setMovieFavourite(vod.getConnection_id(), vod.getStream_id(), false);
                        vod.setFavourite(false);
                    }
                }else if (item instanceof SeriesModel) {
                    isMovie = false;
                    SeriesModel series = (SeriesModel) item;
                    streamType = "series";
                    seriesId = series.getSeries_id();
                    // streamId is emptied so a series sends only the bare prefix as stream_id.
                    streamId = "";
                    connectionId = String.valueOf(series.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        seriesFavouriteAdd = true;
                        DatabaseHelper.getInstance(context)
                                .setSeriesFavourite(series.getConnection_id(), series.getSeries_id(), true);
                        series.setFavourite(true);
                    } else {
                        seriesFavouriteAdd = false;

                        DatabaseHelper.getInstance(context)
                                .setSeriesFavourite(series.getConnection_id(), series.getSeries_id(), false);
                        series.setFavourite(false);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The icon follows the action string, not a value read back from the model.
                if (action.equalsIgnoreCase("add")) {
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.favouriteIcon.setVisibility(View.GONE);
                }

                // Only removals notify the host, so a favourites list can drop the row; an add
                // just shows the icon.
                if (listener != null && !action.equalsIgnoreCase("add")) {

                        Log.e(TAG, "onPostExecute: lis not null ");
                        listener.onFavouriteRemoved(position);

                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // A RefreshEvent goes to every EventBus subscriber after each toggle, add or
                // remove.
                EventBus.getDefault().post(new RefreshEvent());
                // streamType and the ids are set in doInBackground, so the cloud sync is decided here.
                if (remoteConfigModel != null && remoteConfigModel.getCloud_recent_fav() != null &&
                        remoteConfigModel.getCloud_recent_fav().equals("true") &&
                        connectionInfoModel != null && !streamType.equals("")) {
                    // Sync runs only when cloud favourites are switched on with the exact string
                    // true and both a connection and an item type are known.
                    syncCloudFavourites();
                } else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();

    }

    /**
     * Rebuilds items from allItems. A null or empty query sorts the snapshot by the saved sort
     * mode and shows all of it; any other query keeps items whose title contains the query
     * ignoring case, in snapshot order. For the query AVE, a movie named Brave stays because brave
     * contains ave, and items whose title is null never match.
     */
    public void filter(String query) {
        // items is emptied in place and refilled below; notifyDataSetChanged at the end redraws
        // every row.
        items.clear();

        if (query == null || query.isEmpty()) {
            // This sorts allItems itself, so the snapshot keeps the new order for later filters.
            sortItems(allItems);
            items.addAll(allItems);

        } else {
            String lowerCaseQuery = query.toLowerCase();
            for (BaseModel item : allItems) {
                String title = null;
                if (item instanceof VodModel) {
                    title = ((VodModel) item).getName();
                } else if (item instanceof SeriesModel) {
                    title = ((SeriesModel) item).getName();
                } else if (item instanceof SeriesInfoModel.Episodes) {
                    title = ((SeriesInfoModel.Episodes) item).getTitle();
                }

                // An item of any other type has no title and is left out.
                if (title != null && title.toLowerCase().contains(lowerCaseQuery.toLowerCase())) {
                    items.add(item);
                }
            }
        }

        notifyDataSetChanged();
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadPlayersAndShowPopup(View view, VodViewHolder holder, BaseModel item, int position) {
        new BackgroundTask<Void, Void>() {
            public List<ExternalPlayerModel> externalPlayerModels;

            @Override
            public Void doInBackground(Void... voids) {
                externalPlayerModels = DatabaseHelper.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                showPopupMenu(view, externalPlayerModels, holder, item, position);
            }
        }.execute();
    }
    /**
     * Builds option labels for the item, shows them in a popup list anchored to the pressed card,
     * and maps the chosen label back to an action by comparing text. Fixed options are resource
     * strings; external players appear as their package names.
     */
    public final void showPopupMenu(View view, List<ExternalPlayerModel> externalPlayerModels, VodViewHolder holder, BaseModel item, int position) {
        if (popupWindow != null) popupWindow.dismiss();

        // A local inflater from the system service shadows the field; the popup layout is inflated
        // with no parent.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Width comes from the popup_dialog_width dimension and height wraps the list; the final
        // true makes the popup focusable so key presses reach its list.
        popupWindow = new PopupWindow(
                popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // Options depend on the item type. A movie that is not a favourite, with no cast session
        // and players A and B where A is the default, lists Play, Movie info, Add to favourite, B,
        // then Close. Series get info and the favourite toggle; episodes get Play and possibly
        // cast.
        List<String> options = new ArrayList<>();
        if (item instanceof VodModel) {
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));
            options.add(((VodModel) item).isFavourite()
                    ? context.getString(R.string.str_remove_from_favourite)
                    : context.getString(R.string.str_add_to_favourite));
            // Cast is offered only while AppConstants.castSession is set.
            if (AppConstants.castSession != null) options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            // Remove from recent only appears on the search screen when it is showing the
            // universal history.
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (item instanceof SeriesModel) {
            options.add(context.getString(R.string.ongpressed_popup_series_info));
            options.add(((SeriesModel) item).isFavourite()
                    ? context.getString(R.string.str_remove_from_favourite)
                    : context.getString(R.string.str_add_to_favourite));
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (item instanceof SeriesInfoModel.Episodes) {
            options.add(context.getString(R.string.longpressed_popup_play));
            if (AppConstants.castSession != null) options.add(context.getString(R.string.longpressed_popup_play_with_cast));
        }
        // Players are offered for movies and episodes only; the one saved as default for that kind
        // is left out, since Play already uses it.
        if ((item instanceof VodModel || item instanceof SeriesInfoModel.Episodes) && externalPlayerModels != null) {
            String defaultPlayer = "";
            if (item instanceof VodModel) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayerPackage();
            } else if (item instanceof SeriesInfoModel.Episodes) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayerPackage();
            }
            for (int i = 0; i < externalPlayerModels.size(); i++) {
                ExternalPlayerModel externalPlayerModel = externalPlayerModels.get(i);
                if (!defaultPlayer.equals(externalPlayerModel.getPlayer_package_name())) {
                    options.add(externalPlayerModel.getPlayer_package_name());
                }
            }
        }

        // Close is always last; it matches no branch below, so picking it only dismisses the
        // popup.
        options.add(context.getString(R.string.popup_close));


        recyclerView.setAdapter(new ExternalPlayerAdapter(context,options, (optionViewHolder, adapterPosition) -> {
            // adapterPosition indexes options directly. defaultPlayer is read again so Play and
            // info pass the player saved for the item's kind; series and other types get an empty
            // string.
            String selectedOption = options.get(adapterPosition);
            String defaultPlayer = "";
            if (item instanceof VodModel) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayerPackage();
            } else if (item instanceof SeriesInfoModel.Episodes) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayerPackage();
            }
            // Play is handled per host activity. Only movies and series have their parental flag
            // read here, so episodes always play without a PIN.
            if (selectedOption.equals(context.getString(R.string.longpressed_popup_play))) {

                if (context instanceof MovieSeriesActivity) {

                    boolean isParentalControlEnabled = false; // default
                    if (item instanceof VodModel) {
                        isParentalControlEnabled = ((VodModel) item).isParental_control();
                    } else if (item instanceof SeriesModel) {
                        isParentalControlEnabled = ((SeriesModel) item).isParental_control();
                    }
                    // Check if parental control is needed
                    boolean isPinReqForSettings = UtilMethods.checkParentalControl(((MovieSeriesActivity) context).parentalSetting);

                    if (isParentalControlEnabled && isPinReqForSettings) {
                        // Show parental control dialog before playing
                        String finalDefaultPlayer = defaultPlayer;

                        CustomDialogs.showParentalControlDialog(context,
                                new DialogCallbacks.ParentalControlListener() {
                                    @Override
                                    public void onCancel(Dialog dialog) {
                                        // Do nothing
                                    }

                                    @Override
                                    public void onSuccess(Dialog dialog) {
                                        PlaybackHelper.startPlayback(context, ((MovieSeriesActivity) context).connectionInfoModel, item, finalDefaultPlayer, null, false);
                                    }
                                });
                    } else {
                        // No parental control or no pin required, play directly
                        PlaybackHelper.startPlayback(context, ((MovieSeriesActivity) context).connectionInfoModel, item, defaultPlayer, null, false);
                    }
                }

                // This is a separate if, not chained to the one above. The dashboard and search
                // screens ask for the PIN whenever the item is locked, with no settings check.
                if (context instanceof DashBoardActivity) {

                    boolean isParentalControlEnabled = false; // default
                    if (item instanceof VodModel) {
                        isParentalControlEnabled = ((VodModel) item).isParental_control();
                    } else if (item instanceof SeriesModel) {
                        isParentalControlEnabled = ((SeriesModel) item).isParental_control();
                    }

                    // Show the parental control dialog if necessary
                    if (isParentalControlEnabled) {
                        // Show the parental control dialog before playing
                        String finalDefaultPlayer = defaultPlayer;
                        CustomDialogs.showParentalControlDialog(context,
                                new DialogCallbacks.ParentalControlListener() {
                                    @Override
                                    public void onCancel(Dialog dialog) {
                                        // Do nothing
                                    }

                                    @Override
                                    public void onSuccess(Dialog dialog) {
                                        PlaybackHelper.startPlayback(context, ((DashBoardActivity) context).connectionInfoModel, item, finalDefaultPlayer, null, false);
                                    }
                                });
                    } else {
                        // Play immediately if no parental control needed
                        PlaybackHelper.startPlayback(context, ((DashBoardActivity) context).connectionInfoModel, item, defaultPlayer, null, false);

                    }
                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    boolean isParentalControlEnabled = false; // default false
                    if (item instanceof VodModel) {
                        isParentalControlEnabled = ((VodModel) item).isParental_control();
                    } else if (item instanceof SeriesModel) {
                        isParentalControlEnabled = ((SeriesModel) item).isParental_control();
                    }
                    if (isParentalControlEnabled) {
                        // Show parental control dialog before playing
                        String finalDefaultPlayer = defaultPlayer;
                        CustomDialogs.showParentalControlDialog(context,
                                new DialogCallbacks.ParentalControlListener() {
                                    @Override
                                    public void onCancel(Dialog dialog) {
                                        // Do nothing
                                    }

                                    @Override
                                    public void onSuccess(Dialog dialog) {
                                        PlaybackHelper.startPlayback(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item, finalDefaultPlayer, null, false);
                                    }
                                });
                    } else {
                        // Play immediately if no parental control needed
                        PlaybackHelper.startPlayback(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item, defaultPlayer, null, false);
                    }
                }
            } else if (selectedOption.equals(context.getString(R.string.dialog_start_recording))) {
                // recording is not handled from this list
            } else if (selectedOption.equals(context.getString(R.string.ongpressed_popup_movie_info)) || selectedOption.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                // Info hands the full visible list and this position to the screen's openDetails,
                // chosen by the host activity and, for the dashboard, by its current fragment.
                if (context instanceof MovieSeriesActivity) {
                    // openDetails runs on a freshly built fragment instance, with the host's
                    // connection, the whole visible list and this position.
                    MovieSeriesListFragment movieSeriesListFragment = new MovieSeriesListFragment();
                    movieSeriesListFragment.openDetails(context, ((MovieSeriesActivity) context).connectionInfoModel, items, position, defaultPlayer);
                } else if (context instanceof DashBoardActivity) {

                    // On the dashboard the fragment class is picked from the one now shown; any
                    // other fragment type opens nothing.
                    if(((DashBoardActivity) context).currentFragment instanceof DashboardFifteenFragment){
                        DashboardFifteenFragment dashboardFifteenFragment = new DashboardFifteenFragment();
                        dashboardFifteenFragment.openDetails(context,((DashBoardActivity) context).connectionInfoModel, items, position, defaultPlayer);

                    }else if(((DashBoardActivity) context).currentFragment instanceof DashboardFourteenFragment){
                        DashboardFourteenFragment dashboardFourteenFragment = new DashboardFourteenFragment();
                        dashboardFourteenFragment.openDetails(context,((DashBoardActivity) context).connectionInfoModel, items, position, defaultPlayer);

                    }else if(((DashBoardActivity) context).currentFragment instanceof DashboardSixTeenFragment){
                        DashboardSixTeenFragment dashboardSixTeenFragment = new DashboardSixTeenFragment();
                        dashboardSixTeenFragment.openDetails(context,((DashBoardActivity) context).connectionInfoModel, items, position, defaultPlayer);

                    }
                }
                else if (context instanceof UniversalSearchHistoryLiveActivity){
                    MovieSeriesListFragment movieSeriesListFragment = new MovieSeriesListFragment();
                    movieSeriesListFragment.openDetails(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, items, position, defaultPlayer);

                }
            }
            else if (selectedOption.equals(context.getString(R.string.str_remove_from_favourite))) {
                // The favourite label came from the item's flag when the popup was built, so the
                // action sent matches the label the user saw.
                runToggleFavourite("remove", item, holder, position);
            } else if (selectedOption.equals(context.getString(R.string.str_add_to_favourite))) {
                runToggleFavourite("add", item, holder, position);
            }else if (selectedOption.equals(AppConstants.PRIMARY_PLAYER) || selectedOption.contains(".")) {
                // any other option is a player to play the item with
                if (context instanceof MovieSeriesActivity) {
                    PlaybackHelper.startPlayback(context, ((MovieSeriesActivity) context).connectionInfoModel, item, selectedOption, null, false);
                }
                else if (context instanceof DashBoardActivity) {
                    PlaybackHelper.startPlayback(context, ((DashBoardActivity) context).connectionInfoModel, item, selectedOption, null, false);
                }
                else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    PlaybackHelper.startPlayback(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item, selectedOption, null, false);

                }
            }
            else if (selectedOption.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                if (context instanceof MovieSeriesActivity) {
                    PlaybackHelper.playWithCast(context, ((MovieSeriesActivity) context).connectionInfoModel, item);
                }
                else if (context instanceof DashBoardActivity) {
                    PlaybackHelper.playWithCast(context, ((DashBoardActivity) context).connectionInfoModel, item);
                }
                else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    PlaybackHelper.playWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item);
                }
            }
            else if (selectedOption.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    // position is the one captured when the row was bound.
                    deleteRecentItem(item, position);
            }
            // Every choice, Close included, dismisses the popup after its action has been started.
            popupWindow.dismiss();
        }));

        if (popupWindow != null && view != null) {
            // Offsets the popup from the card's lower left corner by half the card's width to the
            // right and half its height up; a 200 by 300 px card gives an offset of (100, -150).
            popupWindow.showAsDropDown(view, view.getWidth() / 2, -view.getHeight() / 2);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void deleteRecentItem(BaseModel item, int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Movies are removed by stream id under the type movie, series by series id under
                // the type series.
                String streamId = "";
                String itemStreamType = "";
                // Items other than movies or series are deleted with connection id 0, an empty id
                // and an empty stream type.
                long connectionId = 0;
                if (item instanceof VodModel) {
                    VodModel vod = (VodModel) item;
                    connectionId = vod.getConnection_id();
                    streamId = vod.getStream_id();
                    itemStreamType = "movie";
                }else if (item instanceof SeriesModel) {
                    SeriesModel series = (SeriesModel) item;
                    connectionId = series.getConnection_id();
                    streamId = series.getSeries_id();
                    itemStreamType = "series";
                }
                DatabaseHelper.getInstance(context).removeRecent(connectionId, streamId, itemStreamType);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                items.remove(position);
                // The snapshot is searched for the item itself, because its index there can differ
                // from the visible position after a filter.
                allItems.remove(item);
                notifyDataSetChanged();
                // When the history list becomes empty, the search screen is started again in
                // universal history mode with the same connection and the current instance is
                // finished.
                if (items.isEmpty()) {
                    if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equalsIgnoreCase("universal_history")) {
                        Intent intent = new Intent(context, UniversalSearchHistoryLiveActivity.class);
                        intent.putExtra("connectionInfoModel", connectionInfoModel);
                        intent.putExtra("media_type", "universal_history");
                        context.startActivity(intent);
                        ((UniversalSearchHistoryLiveActivity) context).finish();
                    }

                }
            }
        }.execute();
    }

    /**
     * Looks up each card's views once. setIsRecyclable(false) keeps RecyclerView from returning
     * this holder to the pool.
     */
    public class VodViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final ImageView imageView;
        public final ImageView lockIcon;
        public final ImageView favouriteIcon;
        public final View bottomView;
        public final LinearLayout bottomLayout;
        public final FrameLayout watchedFrame;
        public final View frameVod;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.text_name);
            descriptionView = view.findViewById(R.id.text_description);
            bottomLayout = view.findViewById(R.id.linear_bottom);
            imageView = view.findViewById(R.id.media_image);
            frameVod = view.findViewById(R.id.frame_vod);
            favouriteIcon = view.findViewById(R.id.img_favourite);
            lockIcon = view.findViewById(R.id.img_lock);
            watchedFrame = view.findViewById(R.id.flwatched);
            bottomView = view.findViewById(R.id.rl_bottomview);
            PlaybackHelper.isTvDevice(context);
            setIsRecyclable(false);
        }

    }

    /**
     * Sorts the given list in place with the saved sort mode for its kind, chosen from the first
     * element: the movie mode for a VodModel, the series mode for a SeriesModel. A first element
     * of any other type returns unsorted; a null or empty list keeps the current sortMode.
     */
    public final void sortItems(List<BaseModel> items) {
        if (items != null && !items.isEmpty()) {
            if (items.get(0) instanceof VodModel) {
                sortMode = MyApplication.getInstance().getPrefManager().getMovieSortType();
            } else if (items.get(0) instanceof SeriesModel) {
                sortMode = MyApplication.getInstance().getPrefManager().getSeriesSortType();
            } else {
                return;
            }
        }

        try {
            Collections.sort(items, new Comparator<BaseModel>() {
                @Override
                public int compare(BaseModel obj1, BaseModel obj2) {
                    // Mode 1 sorts numbers ascending, 3 names A to Z, 4 names Z to A ignoring
                    // case, and 2 newest date first. Pairs of different types, unknown modes and
                    // unparsable dates compare as equal, and Collections.sort keeps equal items in
                    // their earlier order.
                    switch (sortMode) {
                        case 1:
                            // For nums 5 and 3, 5 - 3 = 2 is positive, so the item with num 3 is
                            // placed first.
                            if (obj1 instanceof VodModel && obj2 instanceof VodModel) {
                                // Mode 1 sorts ascending by num, using the int difference.
                                return ((VodModel) obj1).getNum() - ((VodModel) obj2).getNum();
                            } else if (obj1 instanceof SeriesModel && obj2 instanceof SeriesModel) {
                                return ((SeriesModel) obj1).getNum() - ((SeriesModel) obj2).getNum();
                            }
                            return 0;
                        case 3:
                            if (obj1 instanceof VodModel && obj2 instanceof VodModel) {
                                return ((VodModel) obj1).getName().compareToIgnoreCase(((VodModel) obj2).getName());
                            } else if (obj1 instanceof SeriesModel && obj2 instanceof SeriesModel) {
                                return ((SeriesModel) obj1).getName().compareToIgnoreCase(((SeriesModel) obj2).getName());
                            }
                            return 0;
                        case 4:
                            if (obj1 instanceof VodModel && obj2 instanceof VodModel) {
                                // The arguments are swapped relative to mode 3 to reverse the
                                // order.
                                return ((VodModel) obj2).getName().compareToIgnoreCase(((VodModel) obj1).getName());
                            } else if (obj1 instanceof SeriesModel && obj2 instanceof SeriesModel) {
                                return ((SeriesModel) obj2).getName().compareToIgnoreCase(((SeriesModel) obj1).getName());
                            }
                            return 0;
                        case 2:
                            if (obj1 instanceof VodModel && obj2 instanceof VodModel) {
                                // A new formatter parses the converted date text with the device
                                // locale for each pair; movies use their added date and series
                                // their last modified date.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    Date date1 = sdf.parse(UtilMethods.convertDate(((VodModel) obj1).getAdded()));
                                    Date date2 = sdf.parse(UtilMethods.convertDate(((VodModel) obj2).getAdded()));
                                    // date2 is compared with date1, so the newer item sorts first.
                                    return date2.compareTo(date1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (obj1 instanceof SeriesModel && obj2 instanceof SeriesModel) {
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    Date date1 = sdf.parse(UtilMethods.convertDate(((SeriesModel) obj1).getLast_modified()));
                                    Date date2 = sdf.parse(UtilMethods.convertDate(((SeriesModel) obj2).getLast_modified()));
                                    return date2.compareTo(date1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            return 0;
                        default:
                            return 0;
                    }
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Fills the card from the item at this position, sets its icons and cover, and attaches tap,
     * long press and focus handlers that capture this item and position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {


        BaseModel item = items.get(position);
        // These defaults remain for types not handled below, such as seasons: no text, no flags
        // and an empty image URL.
        String title = "";
        String description = "";
        String imageUrl = "";
        boolean isFavourite = false;
        boolean isLocked = false;
        boolean isWatched = false;

        if (holder instanceof VodViewHolder) {
            VodViewHolder vodHolder = (VodViewHolder) holder;

            if (item instanceof VodModel) {
                vodHolder.bottomView.setVisibility(View.GONE);
                VodModel vod = (VodModel) item;
                title = vod.getName();
                description = vod.getCategory_name();
                imageUrl = vod.getStream_icon();
                isFavourite = vod.isFavourite();
                isLocked = vod.isParental_control();
                vodHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            } else if (item instanceof SeriesModel) {
                vodHolder.bottomView.setVisibility(View.GONE);
                SeriesModel series = (SeriesModel) item;
                title = series.getName();
                description = series.getCategory_name();
                imageUrl = series.getStream_icon();
                isFavourite = series.isFavourite();
                isLocked = series.isParental_control();
                vodHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (item instanceof SeriesInfoModel.Episodes) {
                vodHolder.bottomView.setVisibility(View.VISIBLE);
                SeriesInfoModel.Episodes episode = (SeriesInfoModel.Episodes) item;
                title = episode.getTitle();
                // Episodes show their season number as the subtitle and carry no favourite or lock
                // flag here.
                description = "Season " + episode.getSeason();
                imageUrl = episode.getMovie_image();
                vodHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                isWatched = episode.isWatched();
                // The watched mark is only set for episodes; for other types watchedFrame keeps
                // the visibility its layout gives it.
                if (isWatched) {
                    vodHolder.watchedFrame.setVisibility(View.VISIBLE);
                } else {
                    vodHolder.watchedFrame.setVisibility(View.GONE);
                }
            }

            vodHolder.titleView.setText(title);
            vodHolder.descriptionView.setText(description);


            if (isFavourite) {
                vodHolder.favouriteIcon.setVisibility(View.VISIBLE);
            } else {
                vodHolder.favouriteIcon.setVisibility(View.GONE);
            }

            if (isLocked) {

                vodHolder.lockIcon.setVisibility(View.VISIBLE);

            } else {

                vodHolder.lockIcon.setVisibility(View.GONE);

            }

            // The old picture is cleared first so the card does not show another item's image
            // while the new one loads.
            vodHolder.imageView.setImageDrawable(null);
            Drawable placeholderDrawable = null;
            // Movies, series and unhandled types: an empty URL sets the placeholder directly, a
            // null URL loads the placeholder through Glide, and any other URL loads with 20 px
            // rounded corners, showing the placeholder while loading and on error.
            if (!(item instanceof SeriesInfoModel.Episodes) && !(item instanceof SeriesInfoModel.Seasons)) {
                // Show placeholder only when icon is empty
                if (imageUrl != null && imageUrl.isEmpty()) {
                    placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.cover_vod);
                    vodHolder.imageView.setImageDrawable(placeholderDrawable);
                } else {
                    RequestBuilder<Drawable> request;
                    if (imageUrl == null) {
                        request = Glide.with(context).load(R.drawable.cover_vod);
                    } else {
                        request = Glide.with(context).load(imageUrl);
                    }
                    request
                            .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                            .error(R.drawable.cover_vod)
                            .placeholder(R.drawable.cover_vod)
                            .into(vodHolder.imageView);
                }
            } else if (imageUrl != null && imageUrl.isEmpty()) {
                // Only episodes and seasons reach here; seasons always do, since their URL is
                // never filled above.
                placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.cover_vod);
                vodHolder.imageView.setImageDrawable(placeholderDrawable);
            } else {
                // episodes and seasons show the series cover
                RequestBuilder<Drawable> request;
                // Otherwise the shared series cover in MovieSeriesDetailFragment.seriesImageUrl is
                // loaded, not the episode's own image, which only decides between this and the
                // placeholder; the result is dimmed to 0.8 alpha.
                if (MovieSeriesDetailFragment.seriesImageUrl != null && !MovieSeriesDetailFragment.seriesImageUrl.isEmpty()) {
                    request = Glide.with(context).load(MovieSeriesDetailFragment.seriesImageUrl);
                } else {
                    request = Glide.with(context).load(R.drawable.cover_vod);
                }
                request
                        .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                        .error(R.drawable.cover_vod)
                        .placeholder(R.drawable.cover_vod)
                        .into(vodHolder.imageView);
                vodHolder.imageView.setAlpha(0.8f);
            }

            // Tap and long press use the position from this bind, not the holder's current adapter
            // position.
            vodHolder.itemView.setOnClickListener(v -> {
                UtilMethods.debugLog("click123_", "click123");
                if (listener != null) {

                    listener.onItemClicked(holder, item, position);

                }
            });
            // long press opens the options popup
            vodHolder.itemView.setOnLongClickListener(v -> {
                loadPlayersAndShowPopup(v, vodHolder, item, position);
                return true;
            });

            // focus changes (D-pad navigation)
            vodHolder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
                // Unselect previously selected title
                if (selectedTextView != null) {
                    selectedTextView.setSelected(false);
                }

                // Reset previously focused item scale
                if (focusedItemView != null) {
                    ViewScaleHelper.setScaleX(focusedItemView, NORMAL_SCALE);
                    ViewScaleHelper.setScaleY(focusedItemView, NORMAL_SCALE);
                    focusedItemView.setSelected(false);
                }

                // On losing focus only the reset above runs; on gaining it, this card becomes the
                // single focused one, scaled by FOCUS_SCALE with its title selected.
                if (hasFocus) {
                    // Update selected title
                    selectedTextView = vodHolder.titleView;
                    selectedTextView.setSelected(true);

                    // Update focused item
                    focusedItemView = vodHolder.itemView;

                    // Apply scale
                    ViewScaleHelper.setScaleX(focusedItemView, FOCUS_SCALE);
                    ViewScaleHelper.setScaleY(focusedItemView, FOCUS_SCALE);
                    focusedItemView.setSelected(true);

                }
            });
            // For movies and series with an empty URL, the placeholder chosen above is set again
            // after the listeners are attached.
            if (imageUrl != null && imageUrl.isEmpty() && !(item instanceof SeriesInfoModel.Episodes) && !(item instanceof SeriesInfoModel.Seasons)) {
                vodHolder.imageView.setImageDrawable(placeholderDrawable);
            }
            if (isFirstBind && position == 0) {
                isFirstBind = false;
            }
        }
    }




    /**
     * Default mode 2, newest first, applies until sortItems reads a saved mode; afterwards it
     * keeps the last mode read.
     */
    public int sortMode = 2;


    /**
     * Replaces the visible list and the snapshot, so a later filter() refills this new list from
     * its own entries.
     */
    public void replaceItems(List<BaseModel> newItems) {
        // items now refers to the caller's new list, so a later filter() clears and refills that
        // list.
        items = newItems;
        allItems = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

}
