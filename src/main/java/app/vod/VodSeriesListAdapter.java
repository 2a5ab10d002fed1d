/*
 * Turns a list of movie, series and episode models into fixed-size poster cards for a
 * RecyclerView, showing favourite, lock and watched markers and enlarging whichever card has
 * focus. A tap is passed to the ItemActionListener. A long press first loads external players from
 * the database on a background task, then opens a popup whose actions depend on the item's type. A
 * favourite toggle writes to the database in the background, updates the card's icon and tells the
 * listener. When remote config enables it, the toggle also posts the change to a cloud endpoint,
 * reading stream type, ids and flags that the toggle left in adapter fields; resetState clears
 * those fields once the request reports success or error.
 */
package app.vod;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import constants.AppConstants;

import app.dialogs.PlaybackHelper;
import app.dialogs.ViewScaleHelper;

import network.RequestCallback;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import tasks.BackgroundTask;
import tasks.ServerRequestTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import androidx.recyclerview.widget.ListAdapter;

/**
 * Rows are bound from ListAdapter's getItem, which reads the list submitted through DIFF_CALLBACK.
 * The items list given to the constructor is used only for the details screen and for removing
 * recent entries.
 */
public class VodSeriesListAdapter extends ListAdapter<VodModel, VodSeriesListAdapter.VodItemViewHolder> {

    public static final String TAG = "VodSeriesListAdapter";
    public final int viewTypeVod = 1;
    public final int viewTypeSeries = 2;
    /**
     * Applied to both axes of the focused card, so it grows by 16% in width and height;
     * NORMAL_SCALE returns it to its laid-out size.
     */
    public static final float FOCUSED_SCALE = 1.16f;
    public static final float NORMAL_SCALE = 1.0f;
    public View lastView;
    /**
     * Shared by every holder, so a focus change on any card can shrink the card enlarged before
     * it.
     */
    public View focusedView;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Holds the caller's list reference itself. openDetails receives it together with the tapped
     * position, and removeRecentEntry removes from it by index.
     */
    public List<BaseModel> items;
    public ItemActionListener listener;
    public Drawable posterPlaceholder;
    /**
     * Only the latest popup is kept here; showPopupMenu dismisses it before building a new one.
     */
    public PopupWindow popupWindow;
    public ConnectionInfoModel connectionInfo;
    /**
     * Read once when the adapter is created. If it is null, toggleFavourite skips the cloud sync.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * These fields through connectionId carry one favourite change from toggleFavourite's
     * background step to getRequestBody. resetState returns them to false or empty after the
     * request finishes.
     */
    public boolean isVodTask = false;
    public boolean vodFavourite = false;
    public boolean seriesFavourite = false;
    public String seriesId = "";
    public String streamId = "";
    public String streamType = "";
    public String connectionId = "";
    /**
     * Title of the focused card, marked selected. The focus listener deselects it before marking
     * the next one.
     */
    public TextView focusedTitleView = null;
    public RequestOptions imageOptions;
    public ViewPropertyTransition.Animator fadeInAnimator;

    public VodSeriesListAdapter(Context context, List<BaseModel> items, ItemActionListener listener, ConnectionInfoModel connectionInfo, Drawable posterPlaceholder) {
        // DIFF_CALLBACK lets ListAdapter work out which rows changed when a new list is submitted.
        super(VodModel.DIFF_CALLBACK);
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfo = connectionInfo;
        this.posterPlaceholder = posterPlaceholder;
        // Sets the view fully transparent and then animates alpha from 0 to 1 over 500 ms.
        fadeInAnimator = new ViewPropertyTransition.Animator() {
            @Override
            public void animate(View view) {
                view.setAlpha(0f);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                fadeIn.setDuration(500);
                fadeIn.start();
            }
        };

        // Glide caches both source and transformed images on disk, bypasses the memory cache,
        // decodes at full ARGB_8888 quality and disables its own transition.
        imageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontAnimate();

        // A null placeholder falls back to the cover_vod drawable, so the field is never left null
        // after construction.
        if (posterPlaceholder == null) {
            Log.e(TAG, "onBindViewHolder:poster_image is null ");
            this.posterPlaceholder = context.getResources().getDrawable(R.drawable.cover_vod);
        } else {
            Log.e(TAG, "onBindViewHolder:poster_image is not null ");
        }
    }

    @NonNull
    @Override
    public VodItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = inflater.inflate(R.layout.cardview_vod_item, parent, false);
        sizeCardView(view, MovieSeriesListFragment.columnCount, 50);
        return new VodItemViewHolder(view);
    }

    /**
     * Looks up each child view once per inflated card, so binding does not repeat findViewById
     * calls.
     */
    public class VodItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final LinearLayout bottomLayout;
        public final ImageView posterView;
        public final FrameLayout vodFrame;
        public final ImageView favouriteIcon;
        public final ImageView lockIcon;
        public final FrameLayout watchedFrame;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.text_name);
            descriptionView = view.findViewById(R.id.text_description);
            bottomLayout = view.findViewById(R.id.linear_bottom);
            posterView = view.findViewById(R.id.media_image);
            vodFrame = view.findViewById(R.id.frame_vod);
            favouriteIcon = view.findViewById(R.id.img_favourite);
            lockIcon = view.findViewById(R.id.img_lock);
            watchedFrame = view.findViewById(R.id.flwatched);
            PlaybackHelper.isTvDevice(context);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void toggleFavourite(String action, BaseModel item, VodItemViewHolder holder, int position) {
        Log.e(TAG, "favouriteTask: action" + action);
        BackgroundTask<Void, Void> favouriteTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Only VodModel and SeriesModel are written. For any other item the sync fields
                // keep their current values, and after resetState that means an empty streamType,
                // so the cloud step returns early.
                if (item instanceof VodModel) {
                    isVodTask = true;
                    VodModel vodModel = (VodModel) item;
                    streamId = vodModel.getStream_id();
                    seriesId = "";
                    streamType = "movie";
                    // The connection id is kept as a string because getRequestBody sends it as a
                    // form field.
                    connectionId = String.valueOf(vodModel.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        vodFavourite = true;
                        DatabaseHelper.getInstance(context).setMovieFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), true);
                        vodModel.setFavourite(true);
                    } else {
                        vodFavourite = false;
                        UtilMethods.debugLog("favo1234_eee", "elseee");
                        DatabaseHelper.getInstance(context).setMovieFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), false);
                        vodModel.setFavourite(false);
                    }
                } else if (item instanceof SeriesModel) {
                    isVodTask = false;
                    SeriesModel seriesModel = (SeriesModel) item;
                    streamType = "series";
                    seriesId = seriesModel.getSeries_id();
                    streamId = "";
                    connectionId = String.valueOf(seriesModel.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        seriesFavourite = true;
                        DatabaseHelper.getInstance(context).setSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), true);
                        seriesModel.setFavourite(true);
                    } else {
                        seriesFavourite = false;
                        DatabaseHelper.getInstance(context).setSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), false);
                        seriesModel.setFavourite(false);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The icon follows the requested action rather than re-reading the model's flag.
                if (action.equalsIgnoreCase("add")) {
                    holder.favouriteIcon.setVisibility(View.VISIBLE);

                } else {
                    holder.favouriteIcon.setVisibility(View.GONE);

                }

                // The listener receives the position captured when the popup was opened.
                if (listener != null) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteChanged(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // streamType and the ids are set in doInBackground, so the cloud sync is decided here.
                if (remoteConfig == null || !"true".equals(remoteConfig.getCloud_recent_fav()) || connectionInfo == null || streamType.equals("")) {
                    // Reached when remote config is missing, its cloud flag is not exactly the
                    // string "true", connection info is null, or no stream type was set. The sync
                    // fields are then left as they are until the next toggle overwrites them.
                    Log.e(TAG, "favouriteTask: error");
                    return;
                }

                // By this point the fields hold this toggle's values, so the request body built
                // later reflects this change.
                sendCloudRecentFavourite();
            }
        };
        favouriteTask.execute();
    }

    @Override
    public void onBindViewHolder(@NonNull VodItemViewHolder holder, final int position) {
        final BaseModel item = getItem(position);
        if (holder instanceof VodItemViewHolder) {
            Log.e(TAG, "onBindViewHolder: called VodItemViewHolder");

            String name = "";
            String desc = "";
            String posterUrl = null;
            boolean favourite = false;
            boolean isLocked = false;

            if (item instanceof VodModel) {
                Log.e(TAG, "onBindViewHolder: called VodModel");
                VodModel vodItem = (VodModel) item;
                name = vodItem.getName();
                desc = vodItem.getCategory_name();
                posterUrl = vodItem.getStream_icon();
                favourite = vodItem.isFavourite();
                isLocked = vodItem.isParental_control();
                // FIT_XY stretches movie and series posters to fill the card exactly.
                holder.posterView.setScaleType(ImageView.ScaleType.FIT_XY);

            } else if (item instanceof SeriesModel) {
                Log.e(TAG, "onBindViewHolder: called SeriesModel ");
                SeriesModel seriesItem = (SeriesModel) item;
                name = seriesItem.getName();
                desc = seriesItem.getCategory_name();
                posterUrl = seriesItem.getStream_icon();
                favourite = seriesItem.isFavourite();
                isLocked = seriesItem.isParental_control();
                holder.posterView.setScaleType(ImageView.ScaleType.FIT_XY);

            } else if (item instanceof SeriesInfoModel.Episodes) {
                Log.e(TAG, "onBindViewHolder: called SeriesModel Episodes");
                SeriesInfoModel.Episodes episodeItem = (SeriesInfoModel.Episodes) item;
                name = episodeItem.getTitle();
                // A season value of 2 produces "Season 2" as the description.
                desc = "Season " + episodeItem.getSeason();
                posterUrl = episodeItem.getMovie_image();
                // Episode images are cropped to fill the card instead of stretched.
                holder.posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only episodes set the watched overlay's visibility.
                if (episodeItem.isWatched()) {
                    holder.watchedFrame.setVisibility(View.VISIBLE);
                } else {
                    holder.watchedFrame.setVisibility(View.GONE);
                }

            } else {
                Log.e(TAG, "onBindViewHolder: called else ");
            }

            holder.titleView.setText(name);
            holder.descriptionView.setText(desc);

            ImageView favouriteIcon = holder.favouriteIcon;
            if (favourite) {
                favouriteIcon.setVisibility(View.VISIBLE);
            } else {
                favouriteIcon.setVisibility(View.GONE);
            }
            if (isLocked) {
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }
            Log.e(TAG, "onBindViewHolder: hieght---------------" + holder.itemView.getLayoutParams().height);
            Log.e(TAG, "onBindViewHolder: width---------------" + holder.itemView.getLayoutParams().width);

            // Glide runs only for a non-null, non-empty URL.
            if (posterUrl != null && !posterUrl.isEmpty()) {
                Glide.with(context)
                        .load(posterUrl)
                        .apply(imageOptions)
                        .into(holder.posterView);
            }

            // The click hands over the holder, item and position captured at bind time.
            holder.itemView.setOnClickListener(v -> {
                UtilMethods.debugLog("click123_", "click123");
                if (listener != null) {
                    listener.onItemClick(holder, item, position);
                }
            });
            // Returning true consumes the long press, so the click listener does not also fire.
            holder.itemView.setOnLongClickListener(v -> {
                loadExternalPlayersAndShowMenu(v, holder, item, position);
                return true;
            });

            // The previous title and card are always reset first, and a new card is enlarged only
            // when gaining focus. When this card loses focus, it is the one reset by this step.
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (focusedTitleView != null) {
                    focusedTitleView.setSelected(false);
                }
                // Defocus the previously focused item
                if (focusedView != null) {
                    ViewScaleHelper.setScaleX(focusedView, NORMAL_SCALE);
                    ViewScaleHelper.setScaleY(focusedView, NORMAL_SCALE);
                    focusedView.setSelected(false);
                }

                if (hasFocus) {
                    focusedTitleView = holder.titleView;
                    focusedTitleView.setSelected(true);
                    focusedView = holder.itemView; // Update the most recently focused view
                    ViewScaleHelper.setScaleX(focusedView, FOCUSED_SCALE);
                    ViewScaleHelper.setScaleY(focusedView, FOCUSED_SCALE);
                    focusedView.setSelected(true);
                }
            });
        }
    }


    @SuppressLint("StaticFieldLeak")
    public final void loadExternalPlayersAndShowMenu(View anchor, VodItemViewHolder holder, BaseModel item, int position) {
        new BackgroundTask<Void, Void>() {
            public List<ExternalPlayerModel> players;

            @Override
            public Void doInBackground(Void... voids) {
                players = DatabaseHelper.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showPopupMenu(anchor, players, holder, item, position);
            }
        }.execute();
    }

    public final void showPopupMenu(View anchor, List<ExternalPlayerModel> players, VodItemViewHolder holder, BaseModel item, int position) {
        // Dismissing first keeps at most one popup on screen.
        if (popupWindow != null)
            popupWindow.dismiss();

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupLayout = layoutInflater.inflate(R.layout.layout_popup, null);

        RecyclerView recyclerPopup = popupLayout.findViewById(R.id.recycler_popup);
        recyclerPopup.setLayoutManager(new LinearLayoutManager(context));

        // Focusable is true, so the popup takes key and remote input while shown. Its width comes
        // from a dimension resource and its height wraps the option list.
        popupWindow = new PopupWindow(
                popupLayout,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // Option order depends on type. A movie that is not a favourite, with no cast session and
        // outside the history screen, gets Play, Movie info, Add to favourite, then player
        // packages, then Close.
        List<String> options = new ArrayList<>();
        if (item instanceof VodModel) {
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));
            options.add(((VodModel) item).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));
            // The cast option appears only while AppConstants.castSession is non-null.
            if (AppConstants.castSession != null)
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            // Remove from recent is offered only inside UniversalSearchHistoryLiveActivity when
            // its mediaType is "universal_history".
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history"))
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
        } else if (item instanceof SeriesModel) {
            options.add(context.getString(R.string.ongpressed_popup_series_info));
            options.add(((SeriesModel) item).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history"))
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
        } else if (item instanceof SeriesInfoModel.Episodes) {
            options.add(context.getString(R.string.longpressed_popup_play));
            if (AppConstants.castSession != null)
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
        }

        // External players are listed only for movies and episodes, as raw package names.
        if (item instanceof VodModel || item instanceof SeriesInfoModel.Episodes) {
            if (players != null) {
                String defaultPlayer = "";
                if (item instanceof VodModel)
                    defaultPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayerPackage();
                else if (item instanceof SeriesInfoModel.Episodes)
                    defaultPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayerPackage();

                for (int playerIndex = 0; playerIndex < players.size(); playerIndex++) {

                    ExternalPlayerModel player = players.get(playerIndex);

                    // The default player is left out because Play already starts it. For example,
                    // with players a.b and c.d and default c.d, only a.b is added.
                    if (!defaultPlayer.equals(player.getPlayer_package_name()))
                        options.add(player.getPlayer_package_name());
                }
            }
        }

        // Close is always last. No branch below matches it, so picking it only dismisses the
        // popup.
        options.add(context.getString(R.string.popup_close));

        // The chosen label is matched back to its action by string comparison, so labels must stay
        // distinct.
        recyclerPopup.setAdapter(new ExternalPlayerAdapter(context, options, (optionHolder, index) -> {
            String selectedOption = options.get(index);

            // The default player is read again at click time, so a preference changed while the
            // popup was open is used.
            String defaultPlayer = "";
            if (item instanceof VodModel)
                defaultPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayerPackage();
            else if (item instanceof SeriesInfoModel.Episodes)
                defaultPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayerPackage();


            // Playback uses the host activity's connection info; in other host contexts this
            // branch does nothing.
            if (selectedOption.equals(context.getString(R.string.longpressed_popup_play))) {
                if (context instanceof MovieSeriesActivity) {
                    PlaybackHelper.startPlayback(context, ((MovieSeriesActivity) context).connectionInfoModel, item, defaultPlayer, null, false);

                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    PlaybackHelper.startPlayback(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item, defaultPlayer, null, false);
                }
            } else if (selectedOption.equals(context.getString(R.string.dialog_start_recording))) {

            } else if (selectedOption.equals(context.getString(R.string.ongpressed_popup_movie_info)) || selectedOption.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                // Details are opened through a new fragment instance, passed the constructor's
                // items list and the row position.
                if (context instanceof MovieSeriesActivity) {
                    MovieSeriesListFragment movieSeriesListFragment = new MovieSeriesListFragment();
                    movieSeriesListFragment.openDetails(context, ((MovieSeriesActivity) context).connectionInfoModel, items, position, defaultPlayer);
                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    MovieSeriesListFragment movieSeriesListFragment = new MovieSeriesListFragment();
                    movieSeriesListFragment.openDetails(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, items, position, defaultPlayer);
                }
            } else if (selectedOption.equals(context.getString(R.string.str_remove_from_favourite))) {
                toggleFavourite("remove", item, holder, position);

            } else if (selectedOption.equals(context.getString(R.string.str_add_to_favourite))) {

                toggleFavourite("add", item, holder, position);

            } else if (selectedOption.equals(AppConstants.PRIMARY_PLAYER) || selectedOption.contains(".")) {
                if (context instanceof MovieSeriesActivity) {
                    PlaybackHelper.startPlayback(context, ((MovieSeriesActivity) context).connectionInfoModel, item, selectedOption, null, false);
                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    PlaybackHelper.startPlayback(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item, selectedOption, null, false);
                }
            } else if (selectedOption.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                if (context instanceof MovieSeriesActivity) {
                    PlaybackHelper.playWithCast(context, ((MovieSeriesActivity) context).connectionInfoModel, item);
                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    PlaybackHelper.playWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item);
                }

            } else if (selectedOption.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                removeRecentEntry(item, position);
            }

            // Every choice closes the popup after its action starts.
            popupWindow.dismiss();
        }));

        // Drops the popup from the anchor's bottom-left, shifted right by half the card width and
        // up by half its height. A 300 by 450 card gives offsets of 150 and -225.
        if (popupWindow != null && anchor != null)
            popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight() / 2);
    }

    /**
     * Posts to the URL from remote config. The body is built by favouriteCallback from the sync
     * fields when the request runs.
     */
    public final void sendCloudRecentFavourite() {

        String url = remoteConfig.getCloud_recent_fav_url();

        new ServerRequestTask(context, 11111, url, null, favouriteCallback).execute();
    }


    /**
     * Only onError and onSuccess act; both clear the sync fields so a later toggle starts from
     * empty values.
     */
    public RequestCallback favouriteCallback = new RequestCallback() {

        @Override
        public void onStart() {
        }

        @Override
        public void onResponse(final String response) {
        }

        @Override
        public void onStream(@Nullable final InputStream stream) {
        }

        @Override
        public void onError(final String error, final int responseCode) {
            Log.e(TAG, "onError: called");
            resetState();
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetState();
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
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
                    .addFormDataPart("stream_type", streamType)
                    .addFormDataPart("connectionId", connectionId)
                    .addFormDataPart("stream_id", "favorite_" + streamId)
                    .addFormDataPart("series_id", (seriesId.equals("") ? "" : "favorite_" + seriesId))
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", isVodTask ? !vodFavourite ? "del" : "add" : !seriesFavourite ? "del" : "add")
                    .build();
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }
    };


    /**
     * Returns every sync field to its default, so the guard in toggleFavourite sees an empty
     * streamType until a new toggle sets one.
     */
    public final void resetState() {
        isVodTask = false;
        vodFavourite = false;
        seriesFavourite = false;
        seriesId = "";
        streamId = "";
        connectionId = "";
        streamType = "";
    }

    @SuppressLint("StaticFieldLeak")
    public final void removeRecentEntry(BaseModel item, int position) {
        BackgroundTask<Void, Void> removeRecentTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                long connection_id = 0;
                String stream_id = "";
                String stream_type = "";

                if (item instanceof VodModel) {
                    connection_id = ((VodModel) item).getConnection_id();
                    stream_id = ((VodModel) item).getStream_id();
                    stream_type = "movie";
                } else if (item instanceof SeriesModel) {
                    connection_id = ((SeriesModel) item).getConnection_id();
                    stream_id = ((SeriesModel) item).getSeries_id();
                    stream_type = "series";
                }
                DatabaseHelper.getInstance(context).removeRecent(connection_id, stream_id, stream_type);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Indexes into the constructor's items list with the position captured when the
                // popup opened.
                items.remove(position);
                VodSeriesListAdapter.this.notifyDataSetChanged();
            }
        };
        removeRecentTask.execute();
    }

    /**
     * onFavouriteChanged runs after a favourite toggle finishes; onItemClick runs on a plain tap.
     */
    public interface ItemActionListener {
        void onFavouriteChanged(int position);

        void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Divides the screen width, minus the spacing, by the column count and derives height from
     * width. For a 1920 px screen, 100 px of spacing and 5 columns, width is (1920 - 100) / 5 =
     * 364 and height is 364 * 231 / 154 = 546. A rowSize of 0 throws ArithmeticException.
     */
    public void sizeCardView(View view, int rowSize, int spacing) {
        int horizontalSpacing = UtilMethods.dpToPx(spacing);
        int availableWidth = (UtilMethods.getScreenWidth(context) - horizontalSpacing) / rowSize;
        view.getLayoutParams().width = availableWidth;
        // Multiplying before dividing keeps integer precision; dividing 364 by 154 first would
        // truncate to 2 and give 462.
        int posterHeight = (availableWidth * 231) / 154;
        view.getLayoutParams().height = posterHeight;
    }
}
