/*
 * Shows movie, series or episode cards in a RecyclerView grid and handles taps, long presses and
 * focus on them. Binding reads each model's name, subtitle, image and flags, and a tap goes
 * straight to ItemActionListener. A long press loads external players from the database in the
 * background, then builds a popup of text options, and the chosen text decides the action.
 * Favourite changes write to the database first; if cloud sync is on in the remote config, they
 * then send a form request whose fields come from the shared favourite state that updateFavourite
 * sets and resetFavouriteState clears. Filtering rebuilds the shown list from the allItems
 * snapshot.
 */
package app.vod;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import constants.AppConstants;


import app.dialogs.CustomDialogs;
import app.dialogs.DialogCallbacks;
import app.dialogs.PlaybackHelper;
import app.dialogs.ViewScaleHelper;

import network.RequestCallback;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import tasks.BackgroundTask;
import tasks.ServerRequestTask;

import events.RefreshEvent;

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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class VodSeriesListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "VodSeriesListAdapter";
    public final int viewTypeVod = 1;
    public final int viewTypeSeries = 2;
    /**
     * Each card is drawn at NORMAL_SCALE. The focus listener in onBindViewHolder enlarges the
     * focused card to FOCUS_SCALE and puts the previous card back to NORMAL_SCALE.
     */
    public static final float   NORMAL_SCALE = 1.0f;
    public static final float   FOCUS_SCALE  = 1.16f;

    public LayoutInflater inflater;
    public List<BaseModel> items;
    public Context         context;
    public ConnectionInfoModel connectionInfo;
    /**
     * Chooses the inflated layout in onCreateViewHolder: the episode card when true, the
     * movie/series card otherwise.
     */
    public boolean               episodeMode;
    public List<BaseModel> allItems;
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * Favourite sync state shared by the whole adapter. updateFavourite sets these fields,
     * favouriteCallback.getRequestBody reads them to build the form, and resetFavouriteState
     * clears them. Only one sync's values are held at a time.
     */
    public boolean         favouriteIsVod   = false, vodFavourite = false, seriesFavourite = false;
    /**
     * Empty streamType means no favourite action is waiting to sync. The guard in updateFavourite
     * checks it before calling syncRecentFavourite.
     */
    public String          streamType = "", streamId = "", seriesId = "", connectionId = "";
    /**
     * The one card currently enlarged, shared by all holders so that focusing a new card can
     * shrink the old one.
     */
    public View focusedView;

    /**
     * Comparator key for sortItems, loaded from preferences before each sort: 1 by number
     * ascending, 2 by date newest first, 3 by name A to Z, 4 by name Z to A, and anything else
     * leaves the order as is.
     */
    public int sortMode = 2;
    public ItemActionListener listener;
    public Drawable coverDrawable;
    /**
     * At most one popup is kept; showLongPressPopup dismisses the old one before creating a new
     * one.
     */
    public PopupWindow popupWindow;
    public View placeholderView;
    public String listTag = "";

    public TextView focusedTitleView = null;

    /**
     * Fits the card width to the screen: screen width minus the dp padding, divided by the column
     * count. The height is the width times 231/154. For example, a 1920 px screen, 60 px of
     * padding and 6 columns give (1920-60)/6 = 310 px wide and 310*231/154 = 465 px tall. The
     * multiplication happens before the division, so the integer result loses no more than one
     * pixel.
     */
    public void applyCardSize(View view, int columns, int paddingDp) {

        int cardWidth = (UtilMethods.getScreenWidth(context)
                - UtilMethods.dpToPx(paddingDp)) / columns;

        int cardHeight = cardWidth * 231 / 154;
        view.getLayoutParams().width = cardWidth;
        view.getLayoutParams().height = cardHeight;

    }
    /**
     * Callbacks to the screen that owns the list. Positions are the adapter positions captured
     * when the card was bound. onFavouriteRemoved fires only for a removal, and onRecentRemoved
     * fires after the recent entry is deleted.
     */
    public interface ItemActionListener {
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position);
        void onFavouriteRemoved(int position);
        void onRecentRemoved(int position);
    }

    /**
     * listener may be null; every place that calls it checks for null first.
     */
    public VodSeriesListAdapter3(Context context,
                                 List<BaseModel> items,
                                 ItemActionListener listener,
                                 ConnectionInfoModel connectionInfo,
                                 Drawable drawable,
                                 boolean episodeMode,
                                 String listTag
    ) {
        this.context = context;
        this.items = items;
        // items is kept by reference and shared with the caller. allItems is a snapshot copy that
        // filterByName restores from; updateItems takes it again.
        this.allItems = new ArrayList<>(items);
        this.listener=listener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfo = connectionInfo;
        this.coverDrawable = drawable;
        this.episodeMode = episodeMode;
        this.listTag = listTag;
    }

    /**
     * The id is the position itself, so an item that moves to a new position also gets a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so RecyclerView never hands a holder built for one
     * position to another. onCreateViewHolder does not read the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Holds the views of either card layout. bottomView and watchedFrame are only switched on for
     * episodes in onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, descriptionText;
        public final LinearLayout bottomLayout;
        public final ImageView       mediaImage;
        public final View            vodFrame;
        public final ImageView       favouriteIcon;
        public final ImageView       lockIcon;
        public final FrameLayout watchedFrame;
        public final View        bottomView;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public ItemViewHolder(View itemView) {
            super(itemView);

            titleText       = itemView.findViewById(R.id.text_name);
            descriptionText = itemView.findViewById(R.id.text_description);
            bottomLayout = itemView.findViewById(R.id.linear_bottom);
            mediaImage    = itemView.findViewById(R.id.media_image);
            vodFrame        = itemView.findViewById(R.id.frame_vod);
            favouriteIcon = itemView.findViewById(R.id.img_favourite);
            lockIcon = itemView.findViewById(R.id.img_lock);
            watchedFrame = itemView.findViewById(R.id.flwatched);
            bottomView = itemView.findViewById(R.id.rl_bottomview);

            PlaybackHelper.isTvDevice(context);

            // The holder is never recycled. Each bind therefore starts from a freshly inflated
            // view, and view state such as the scale type or alpha set for one item cannot leak to
            // another.
            setIsRecyclable(false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void updateFavourite(String action, BaseModel item, final ItemViewHolder holder, final int position) {
        Log.e(TAG, "favouriteTask: action" + action);
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // These fields are read later by favouriteCallback.getRequestBody when the sync
                // request is sent.
                if (item instanceof VodModel) {
                    favouriteIsVod = true;
                    VodModel vodModel = (VodModel) item;
                    streamId = vodModel.getStream_id();
                    seriesId = "";
                    streamType = "movie";
                    connectionId = String.valueOf(vodModel.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        vodFavourite = true;

                        DatabaseHelper.getInstance(context)
                                .setMovieFavourite(vodModel.getConnection_id(), vodModel.getStream_id(),
                                        true);
                        vodModel.setFavourite(true);
                    } else {
                        vodFavourite = false;
                        UtilMethods.debugLog("favo1234_eee", "elseee");
                        DatabaseHelper.getInstance(context)
                                .setMovieFavourite(vodModel.getConnection_id(), vodModel.getStream_id(),
                                        false);
                        vodModel.setFavourite(false);
                    }
                } else if (item instanceof SeriesModel) {
                    favouriteIsVod = false;
                    SeriesModel seriesModel = ((SeriesModel) item);
                    streamType = "series";
                    seriesId = seriesModel.getSeries_id();
                    streamId = "";
                    connectionId = String.valueOf(seriesModel.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        seriesFavourite = true;

                        DatabaseHelper.getInstance(context)
                                .setSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(),
                                        true);
                        seriesModel.setFavourite(true);
                    } else {
                        seriesFavourite = false;
                        DatabaseHelper.getInstance(context)
                                .setSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(),
                                        false);
                        seriesModel.setFavourite(false);
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The icon follows the requested action, not a fresh read of the model: "add"
                // shows it and anything else hides it.
                holder.favouriteIcon.setVisibility((action.equalsIgnoreCase("add")) ? View.VISIBLE :
                                                   View.GONE);
                // Only removals are reported, so adding a favourite never asks the caller to drop
                // the row.
                if (listener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteRemoved(position);
                } else
                    Log.e(TAG, "onPostExecute: lis  null ");
                // A RefreshEvent is posted after every add and remove, whether or not a listener
                // is set.
                EventBus.getDefault().post(new RefreshEvent());
                // streamType and the ids are set in doInBackground, so the cloud sync is decided here.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav().equals("true") && connectionInfo != null && !streamType.equals("")) {
                    syncRecentFavourite();
                } else Log.e(TAG, "favouriteTask: error");
            }
        }.execute();

    }

    /**
     * Sends the favourite sync to the URL from the remote config. The form comes from
     * favouriteCallback.getRequestBody, and the callback clears the shared state on both success
     * and error.
     */
    public final void syncRecentFavourite() {
        String url = remoteConfig.getCloud_recent_fav_url();
        new ServerRequestTask(context, 11111, url, null, favouriteCallback).execute();

    }

    /**
     * Only onError and onSuccess act, and both reset the shared favourite state. The response body
     * and stream are ignored.
     */
    public RequestCallback favouriteCallback = new RequestCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onResponse(String response) {
        }

        @Override
        public void onStream(@Nullable InputStream response) {
        }

        @Override
        public void onError(String message, int code) {
            Log.e(TAG, "onError: called");
            resetFavouriteState();
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            // The form is built from the shared fields. reqtype is "add" when the flag for the
            // item's kind is true and "del" when it is false. For example, adding a movie sets
            // favouriteIsVod and vodFavourite to true, so !true gives "add". stream_id always
            // carries the "favorite_" prefix, which for a series gives just "favorite_". series_id
            // stays empty for movies.
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fbname",
                            remoteConfig.getAbout_name())
                    .addFormDataPart("friendlyname", connectionInfo.getFriendly_name())
                    .addFormDataPart("url", connectionInfo.getDomain_url())
                    .addFormDataPart("user", connectionInfo.getUsername())
                    .addFormDataPart("pass", connectionInfo.getPassword()).addFormDataPart("type", "favorite")
                    .addFormDataPart("fav", "true").addFormDataPart("history", "false").addFormDataPart("stream_type",
                            streamType)
                    .addFormDataPart("connectionId", connectionId)
                    .addFormDataPart("stream_id", "favorite_" + streamId)
                    .addFormDataPart("series_id", seriesId.equals("") ? "" : "favorite_" + seriesId)
                    .addFormDataPart("operation", "").addFormDataPart("id", "")
                    .addFormDataPart("reqtype", (favouriteIsVod ? !vodFavourite : !seriesFavourite) ?
                                         "del" : "add").build();
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetFavouriteState();
        }
    };

    /**
     * Clears the fields that getRequestBody reads, after both success and error. The empty
     * streamType then keeps the sync guard in updateFavourite closed until another favourite
     * action records a new one.
     */
    public final void resetFavouriteState() {
        favouriteIsVod = false;
        vodFavourite = false;
        seriesFavourite = false;
        seriesId = "";
        streamId = "";
        connectionId = "";
        streamType = "";
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadPlayersAndShowPopup(View view, ItemViewHolder holder, BaseModel item,
            int position) {
        // The external player list is read from the database in the background, and the popup is
        // shown afterwards on the main thread with that list.
        new BackgroundTask<Void, Void>() {
            public List<ExternalPlayerModel> players;

            @Override
            public Void doInBackground(Void... voids) {
                players = DatabaseHelper.getInstance(context)
                        .getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                showLongPressPopup(
                        view,
                        players,
                        holder,
                        item,
                        position);
            }
        }.execute();
    }

    /**
     * Builds the option list as display strings. The click handler later compares the chosen
     * string against the same resources, so an option's text is also how it is identified. For a
     * movie the order is Play, Movie info, the favourite toggle, cast when a session exists,
     * remove-from-recent in history mode, then player packages, then Close.
     */
    public final void showLongPressPopup(View anchor, List<ExternalPlayerModel> players,
            ItemViewHolder holder, BaseModel item, int position) {

        // Dismissing the old popup first means a second long press never leaves two popups open.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        int width = (int) context.getResources()
                .getDimension(R.dimen.popup_dialog_width);
        // Passing true makes the popup focusable, so it takes key and touch focus while open.
        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        List<String> options = new ArrayList<>();
        if (item instanceof VodModel) {
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));
            options.add(((VodModel) item).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));

            // Cast is offered only while a cast session exists in AppConstants.
            if (AppConstants.castSession != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
            // Remove-from-recent appears only when the history screen shows "universal_history"
            // items.
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals(
                    "universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }

        } else if (item instanceof SeriesModel) {
            options.add(context.getString(R.string.ongpressed_popup_series_info));
            options.add(((SeriesModel) item).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals(
                    "universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (item instanceof SeriesInfoModel.Episodes) {
            options.add(context.getString(R.string.longpressed_popup_play));
            if (AppConstants.castSession != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
        }


        // Player packages are listed only for movies and episodes. The preferred package is left
        // out because Play already uses it. For example, with players "a.b" and "c.d" and
        // preferred "a.b", only "c.d" is added. A null player list adds no entries.
        if ((item instanceof VodModel || item instanceof SeriesInfoModel.Episodes) && players != null) {
            String preferredPlayer = "";
            if (item instanceof VodModel) {
                preferredPlayer = MyApplication.getInstance()
                                          .getPrefManager()
                                          .getMoviePlayerPackage();
            } else if (item instanceof SeriesInfoModel.Episodes) {
                preferredPlayer = MyApplication.getInstance()
                                          .getPrefManager()
                                          .getEpisodePlayerPackage();

            }
            for (int i = 0; i < players.size(); i++) {
                ExternalPlayerModel player = players.get(i);
                if (!preferredPlayer.equals(player.getPlayer_package_name())) {
                    options.add(player.getPlayer_package_name());
                }
            }
        }
        // Close is always the last option. Its text matches none of the branches below, so
        // choosing it only dismisses the popup.
        options.add(context.getString(R.string.popup_close));

        recyclerView.setAdapter(
                new ExternalPlayerAdapter(context, options, new ExternalPlayerAdapter.OnPlayerClickListener() {
                    @Override
                    public void onPlayerClick(
                            ExternalPlayerAdapter.OptionViewHolder optionHolder, int optionPosition) {
                        String selectedOption = options.get(optionPosition);
                        // The preferred player is read again at click time: the movie preference
                        // for VodModel, the episode preference for episodes, and empty for
                        // anything else.
                        final String preferredPlayer = item instanceof VodModel
                                                       ? MyApplication.getInstance()
                                                               .getPrefManager()
                                                               .getMoviePlayerPackage()
                                                       : item instanceof SeriesInfoModel.Episodes
                                                         ? MyApplication.getInstance()
                                                                 .getPrefManager()
                                                                 .getEpisodePlayerPackage()
                                                         : "";
                        // Play acts only when the context is one of the two activities; in any
                        // other context the popup simply closes.
                        if (selectedOption.equals(context.getString(R.string.longpressed_popup_play))) {
                            if (context instanceof MovieSeriesActivity) {
                                boolean isPC = false;
                                if (item instanceof VodModel) {
                                    isPC = ((VodModel) item).isParental_control();
                                } else if (item instanceof SeriesModel) {
                                    isPC = ((SeriesModel) item).isParental_control();
                                }
                                // In MovieSeriesActivity the PIN dialog appears only when the item
                                // is parental-controlled and checkParentalControl returns true for
                                // the activity's setting. Otherwise playback starts at once.
                                boolean hasPin = UtilMethods.checkParentalControl(
                                        ((MovieSeriesActivity) context).parentalSetting);
                                if (!isPC || !hasPin) {
                                    PlaybackHelper.startPlayback(
                                            context,
                                            ((MovieSeriesActivity) context).connectionInfoModel,
                                            item,
                                            preferredPlayer,
                                            null, false
                                    );
                                } else {
                                    CustomDialogs.showParentalControlDialog(
                                            context,
                                            new DialogCallbacks.ParentalControlListener() {
                                                @Override
                                                public void onSuccess(Dialog dialog) {
                                                    PlaybackHelper.startPlayback(
                                                            context,
                                                            ((MovieSeriesActivity) context).connectionInfoModel,
                                                            item,
                                                            preferredPlayer,
                                                            null, false
                                                    );
                                                }

                                                @Override
                                                public void onCancel(Dialog dialog) {
                                                }
                                            }
                                    );
                                }
                            } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                                // In the history activity any parental-controlled movie or series
                                // asks for the PIN, with no settings check. Episodes keep isPC
                                // false and play directly.
                                boolean isPC = false;
                                if (item instanceof VodModel) {
                                    isPC = ((VodModel) item).isParental_control();
                                } else if (item instanceof SeriesModel) {
                                    isPC = ((SeriesModel) item).isParental_control();
                                }
                                if (!isPC) {
                                    PlaybackHelper.startPlayback(
                                            context,
                                            ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel,
                                            item,
                                            preferredPlayer,
                                            null, false
                                    );
                                } else {

                                    CustomDialogs.showParentalControlDialog(
                                            context,
                                            new DialogCallbacks.ParentalControlListener() {
                                                @Override
                                                public void onSuccess(Dialog dialog) {
                                                    PlaybackHelper.startPlayback(
                                                            context,
                                                            ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel,
                                                            item,
                                                            preferredPlayer,
                                                            null, false
                                                    );
                                                }

                                                @Override
                                                public void onCancel(Dialog dialog) {
                                                }
                                            }
                                    );
                                }

                            }
                        } else if (selectedOption.equals(context.getString(
                                R.string.dialog_start_recording))) {
                            // Recording is not offered from this list; only the popup is closed.
                        } else if (selectedOption.equals(context.getString(
                                R.string.ongpressed_popup_movie_info)) || selectedOption.equals(
                                context.getString(R.string.ongpressed_popup_series_info))) {
                            // The details screen is opened through a new fragment instance, given
                            // the currently shown list (filtered if a filter is active) and the
                            // position captured at bind time.
                            if (context instanceof MovieSeriesActivity) {
                                MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                                fragment.openDetails(context,
                                        ((MovieSeriesActivity) context).connectionInfoModel, items, position,
                                        preferredPlayer);

                            } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                                MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                                fragment.openDetails(context,
                                        ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, items,
                                        position, preferredPlayer);
                            }
                        } else if (selectedOption.equals(
                                context.getString(R.string.str_remove_from_favourite))) {
                            // updateFavourite is handed this card's holder so the icon can change
                            // without a rebind.
                            updateFavourite("remove", item, holder, position);
                        }
                        else if (selectedOption.equals(
                                context.getString(R.string.str_add_to_favourite))) {
                            updateFavourite("add", item, holder, position);
                        }

                        else if (selectedOption.equals(AppConstants.PRIMARY_PLAYER) || selectedOption.contains(
                                ".")) {
                            if (context instanceof MovieSeriesActivity) {
                                PlaybackHelper.startPlayback(context,
                                        ((MovieSeriesActivity) context).connectionInfoModel, item, selectedOption,
                                        null, false);
                            } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                                PlaybackHelper.startPlayback(context,
                                        ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item,
                                        selectedOption, null, false);
                            }
                        } else if (selectedOption.equals(context.getString(
                                R.string.longpressed_popup_play_with_cast))) {
                            if (context instanceof MovieSeriesActivity) {
                                PlaybackHelper.playWithCast(context,
                                        ((MovieSeriesActivity) context).connectionInfoModel, item);
                            } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                                PlaybackHelper.playWithCast(context,
                                        ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item);
                            }

                        } else if (selectedOption.equals(context.getString(
                                R.string.longpressed_popup_remove_from_recent))) {
                            removeFromRecent(item, position);
                        }
                        // Runs for every choice, including Close and the recording option.
                        popupWindow.dismiss();
                    }
                }));

        // Both offsets are in pixels. The popup moves 30 px to the right and up by the anchor's
        // height minus 30, so its top sits 30 px below the card's top. For example, a 400 px card
        // gives a y offset of -370.
        if (popupWindow != null && anchor != null) {
            popupWindow.showAsDropDown(anchor, 30,
                    -anchor.getMeasuredHeight() + 30);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void removeFromRecent(BaseModel item, int position) {
        // A series is removed by its series id with type "series" and a movie by its stream id
        // with type "movie". Any other item passes connection id 0 and empty strings. The listener
        // is told afterwards in every case.
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                long connectionId = 0;
                String streamId = "";
                String streamType = "";
                if (item instanceof VodModel) {
                    connectionId = ((VodModel) item).getConnection_id();
                    streamId = ((VodModel) item).getStream_id();
                    streamType = "movie";
                } else if (item instanceof SeriesModel) {
                    connectionId = ((SeriesModel) item).getConnection_id();
                    streamId = ((SeriesModel) item).getSeries_id();
                    streamType = "series";
                }
                DatabaseHelper.getInstance(context)
                        .removeRecent(connectionId, streamId, streamType);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (listener != null) {
                    listener.onRecentRemoved(position);
                }
            }
        }.execute();
    }

    /**
     * A null or empty query restores every entry. allItems is sorted in place by the saved
     * preference first, so the snapshot's order changes too. Any other query keeps entries whose
     * name or episode title contains it, ignoring case. For example, "star" matches "Lone Star".
     * Entries of other types never match a non-empty query.
     */
    public void filterByName(String query) {
        // items is the caller's list, so clearing it empties that list too. The unfiltered entries
        // survive only in allItems, the copy taken in the constructor or by updateItems.
        items.clear();

        if (query == null || query.isEmpty()) {
            // Restore original list
            sortItems(allItems);
            items.addAll(allItems);
        } else {
            String lowerCase = query.toLowerCase();

            for (BaseModel item : allItems) {
                String itemName = null;

                if (item instanceof VodModel) {
                    itemName = ((VodModel) item).getName();
                } else if (item instanceof SeriesModel) {
                    itemName = ((SeriesModel) item).getName();
                } else if(item instanceof SeriesInfoModel.Episodes){
                    itemName = ((SeriesInfoModel.Episodes) item).getTitle();
                }

                if (itemName != null && itemName.toLowerCase()
                        .contains(lowerCase.toLowerCase())) {
                    items.add(item);
                }
            }
        }

        // Every filter call redraws the whole list, and since holders are not recycled, all cards
        // are inflated again.
        notifyDataSetChanged();
    }

    /**
     * Replaces the shown list and the snapshot, so a later filterByName works from the new entries.
     */
    public void updateItems(List<BaseModel> newItems) {
        items = newItems;
        allItems = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Counts the shown list, which after filtering can be shorter than allItems.
        return items.size();
    }


    /**
     * The type of the first element decides which saved sort preference applies; a list that
     * starts with anything else is left as is. The list is sorted in place. Any exception thrown
     * while sorting is caught and ignored, so the caller never sees it.
     */
    public final void sortItems(List<BaseModel> items) {
        if (items == null || items.isEmpty()) return;
        if (items.get(0) instanceof VodModel) {
            sortMode = MyApplication.getInstance()
                    .getPrefManager()
                    .getMovieSortType();
        } else if (items.get(0) instanceof SeriesModel) {
            sortMode = MyApplication.getInstance()
                    .getPrefManager()
                    .getSeriesSortType();
        } else return;
        try {
            Collections.sort(
                    items,
                    new Comparator<BaseModel>() {
                        @Override
                        public int compare(BaseModel o1, BaseModel o2) {
                            switch (sortMode) {
                                case 1:
                                    if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                        // Ascending by number; for example, nums 7 and 3 give 4,
                                        // so 3 comes first.
                                        return ((VodModel) o1).getNum() - ((VodModel) o2).getNum();
                                    } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                        return ((SeriesModel) o1).getNum() - ((SeriesModel) o2).getNum();
                                    } else return 0;
                                case 2:
                                    if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                        // Newest first, because secondDate is compared to
                                        // firstDate. The MMM month in the pattern is parsed with
                                        // the device's default locale. If parsing fails, the code
                                        // falls through to the shared return 0 and the pair is
                                        // treated as equal.
                                        SimpleDateFormat dateFormat =
                                                new SimpleDateFormat(
                                                        "dd-MMM-yyyy HH:mm:ss",
                                                        Locale.getDefault());
                                        try {
                                            Date firstDate = dateFormat.parse(UtilMethods.convertDate(((VodModel) o1).getAdded()));
                                            Date secondDate = dateFormat.parse(UtilMethods.convertDate(((VodModel) o2).getAdded()));
                                            return secondDate.compareTo(firstDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                        SimpleDateFormat dateFormat =
                                                new SimpleDateFormat(
                                                        "dd-MMM-yyyy HH:mm:ss",
                                                        Locale.getDefault());
                                        try {
                                            Date firstDate = dateFormat.parse(UtilMethods.convertDate(((SeriesModel) o1).getLast_modified()));
                                            Date secondDate = dateFormat.parse(UtilMethods.convertDate(((SeriesModel) o2).getLast_modified()));
                                            return secondDate.compareTo(firstDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return 0;
                                case 3:
                                    if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                        // A to Z without regard to letter case.
                                        return ((VodModel) o1).getName()
                                                       .compareToIgnoreCase(
                                                               ((VodModel) o2).getName());
                                    } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                        return ((SeriesModel) o1).getName()
                                                       .compareToIgnoreCase(
                                                               ((SeriesModel) o2).getName());
                                    } else return 0;

                                case 4:
                                    if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                        // Swapping the operands turns the comparison into Z to A.
                                        return ((VodModel) o2).getName()
                                                       .compareToIgnoreCase(
                                                               ((VodModel) o1).getName());
                                    } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                        return ((SeriesModel) o2).getName()
                                                       .compareToIgnoreCase(
                                                               ((SeriesModel) o1).getName());
                                    } else return 0;

                                default:
                                    return 0;
                            }
                        }
                    }
            );
        } catch (Exception e) {
        }


    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The item comes from getAbsoluteAdapterPosition, and the click listeners capture that
        // value as adapterPosition. They therefore report the position from bind time, not a later
        // one.
        final int adapterPosition = holder.getAbsoluteAdapterPosition();
        final BaseModel item = items.get(adapterPosition);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            String name = "";
            String imageUrl = "";
            String description = "";
            boolean isFavourite = false, isParentalControl = false;

            if (item instanceof VodModel) {
                // The bottom bar is hidden for movies and series and shown for episodes. Movies
                // keep the scale type set by their layout.
                itemViewHolder.bottomView.setVisibility(View.GONE);
                VodModel vodModel = (VodModel) item;
                name = vodModel.getName();
                description = vodModel.getCategory_name();
                imageUrl = vodModel.getStream_icon();
                isFavourite = vodModel.isFavourite();
                isParentalControl = vodModel.isParental_control();
            } else if (item instanceof SeriesModel) {
                itemViewHolder.bottomView.setVisibility(View.GONE);
                SeriesModel seriesModel = (SeriesModel) item;
                name = seriesModel.getName();
                description = seriesModel.getCategory_name();
                imageUrl = seriesModel.getStream_icon();
                isFavourite = seriesModel.isFavourite();
                isParentalControl = seriesModel.isParental_control();

                itemViewHolder.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (item instanceof SeriesInfoModel.Episodes) {
                itemViewHolder.bottomView.setVisibility(View.VISIBLE);
                SeriesInfoModel.Episodes episodes = (SeriesInfoModel.Episodes) item;

                name = episodes.getTitle();
                // Episodes show "Season " plus their season value as the subtitle.
                description = "Season " + episodes.getSeason();
                imageUrl = episodes.getMovie_image();
                itemViewHolder.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The watched overlay is set only for episodes; other cards keep the layout's
                // default visibility.
                itemViewHolder.watchedFrame.setVisibility(episodes.isWatched() ?
                                                          View.VISIBLE : View.GONE);

            }

            itemViewHolder.titleText.setText(name);
            itemViewHolder.descriptionText.setText(description);
            itemViewHolder.favouriteIcon.setVisibility(isFavourite ? View.VISIBLE : View.GONE);
            itemViewHolder.lockIcon.setVisibility(isParentalControl ? View.VISIBLE : View.GONE);

            // The image is cleared before loading so the new item never briefly shows an old
            // picture.
            itemViewHolder.mediaImage.setImageDrawable(null);
            Drawable placeholderDrawable = null;
            ImageView imageView = null;

            // Seasons never set imageUrl above, so it stays empty and they take the placeholder
            // branch. For episodes an empty URL shows the cover placeholder. A null URL falls back
            // to the static series image from MovieSeriesDetailFragment when that is non-empty,
            // and to the cover otherwise.
            if ((item instanceof SeriesInfoModel.Episodes) || (item instanceof SeriesInfoModel.Seasons)) {
                if (imageUrl != null && imageUrl.isEmpty()) {
                    imageView = itemViewHolder.mediaImage;
                    placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.cover_vod);
                    imageView.setImageDrawable(placeholderDrawable);
                } else {
                    RequestCreator imageRequest;
                    if (imageUrl == null) {
                        if (MovieSeriesDetailFragment.seriesImageUrl != null && !MovieSeriesDetailFragment.seriesImageUrl.isEmpty()) {
                            imageRequest = Picasso.get()
                                    .load(MovieSeriesDetailFragment.seriesImageUrl);
                        } else {
                            imageRequest = Picasso.get()
                                    .load(R.drawable.cover_vod);
                        }


                    } else {
                        imageRequest = Picasso.get()
                                .load(imageUrl);
                    }
                    imageRequest.placeholder(R.drawable.cover_vod)
                            .error(R.drawable.cover_vod)
                            .into(itemViewHolder.mediaImage);
                    // Only episode images loaded through Picasso are dimmed to 0.8 alpha;
                    // placeholder-only cards stay fully opaque.
                    itemViewHolder.mediaImage.setAlpha(0.8f);
                }
            } else if (imageUrl != null && imageUrl.isEmpty()) {
                imageView = itemViewHolder.mediaImage;
                placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.cover_vod);
                imageView.setImageDrawable(placeholderDrawable);
            } else {
                Picasso imageLoader = Picasso.get();
                RequestCreator request = imageUrl == null
                                       ? imageLoader.load(R.drawable.cover_vod)
                                       : imageLoader.load(imageUrl);

                request.placeholder(R.drawable.cover_vod)
                        .error(R.drawable.cover_vod)
                        .into(itemViewHolder.mediaImage);
            }

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UtilMethods.debugLog("click123_", "click123");
                    if (listener != null) {
                        // Passes the original ViewHolder and the bind-time position to the
                        // listener.
                        listener.onItemClick(holder, item, adapterPosition);
                    }
                }
            });
            itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    loadPlayersAndShowPopup(
                            view, itemViewHolder,
                            item, adapterPosition);
                    // Returning true consumes the long press, so the normal click does not fire as
                    // well.
                    return true;
                }
            });
            itemViewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Focus changes first put the previously enlarged card and its title back to
                    // normal. Only if this card gained focus are they moved to this card and
                    // scaled by FOCUS_SCALE. Losing focus therefore also shrinks whichever card is
                    // stored.
                    if (focusedTitleView != null){
                        focusedTitleView.setSelected(false);
                    }
                    if (focusedView != null) {
                        ViewScaleHelper.setScaleX(focusedView, NORMAL_SCALE);
                        ViewScaleHelper.setScaleY(focusedView, NORMAL_SCALE);
                        focusedView.setSelected(false);

                    }
                    if (hasFocus) {
                        focusedTitleView = itemViewHolder.titleText;
                        focusedTitleView.setSelected(true);
                        focusedView = itemViewHolder.itemView;
                        ViewScaleHelper.setScaleX(focusedView, FOCUS_SCALE);
                        ViewScaleHelper.setScaleY(focusedView, FOCUS_SCALE);
                        focusedView.setSelected(true);

                    }
                }
            });

            if (imageView != null && !(item instanceof SeriesInfoModel.Episodes) && !(item instanceof SeriesInfoModel.Seasons)) {
                imageView.setImageDrawable(placeholderDrawable);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; episodeMode alone picks the layout, so every card in one adapter
        // uses the same layout.
        View view = inflater.inflate(
                episodeMode ?
                R.layout.cardview_episode_item :
                R.layout.cardview_vod_item,
                parent,
                false
        );

        // Sized from the static column count in MovieSeriesListFragment with 30 dp of padding,
        // applied to every new card before it is wrapped in a holder.
        applyCardSize(view, MovieSeriesListFragment.columnCount, 30);

        return new ItemViewHolder(view);

    }
}
