/*
 * Shows movie, series and episode cards in a RecyclerView grid, sized from the screen width, and
 * handles tap, long press and TV focus on each card. Binding reads display fields from SeriesModel
 * or SeriesInfoModel.Episodes items. A long press loads external players from the database on a
 * background task, then builds a popup of text options whose click handler dispatches by comparing
 * the chosen text with string resources. A favourite change writes to the database in the
 * background, then updates the icon, posts a RefreshEvent, notifies the listener and may send a
 * cloud request. That request's multipart body is built from adapter fields set during the
 * background step, and its callback clears them when the request ends.
 */
package app.vod;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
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
import com.bumptech.glide.Glide;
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.bumptech.glide.request.RequestOptions;

public class VodSeriesListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "VodSeriesListAdapter";

    /**
     * Also used for every string lookup in the popup, and cast to MovieSeriesActivity or
     * UniversalSearchHistoryLiveActivity to reach their connectionInfoModel.
     */
    public Context context;
    /**
     * Held by reference, not copied, so the caller's list and the adapter's list are the same
     * object.
     */
    public List<BaseModel> items;
    public LayoutInflater inflater;
    public OnItemActionListener listener;
    /**
     * The one card currently scaled up. It is shared by all holders, so when any card's focus
     * changes, the card scaled before it is reset first.
     */
    public View focusedView;
    public ConnectionInfoModel connectionInfo;
    public PopupWindow popupWindow;
    public static final float NORMAL_SCALE = 1.0f;
    /**
     * A focused card is drawn 16% larger than normal; NORMAL_SCALE restores it.
     */
    public static final float FOCUS_SCALE = 1.16f;
    public View placeholderView;
    public boolean isMovie = false;
    public final int smallSpan = 1;
    public final int largeSpan = 2;
    /**
     * The favourite flags, ids and stream type below are written by updateFavourite's background
     * step, read by getRequestBody, and cleared by resetState.
     */
    public boolean movieFavourite = false;
    public boolean seriesFavourite = false;
    public String streamId = "";
    public String seriesId="";
    public String connectionId="";
    public String streamType="";
    /**
     * Read once, when the adapter is created; updateFavourite checks it for null before sending
     * any cloud request.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * onItemClick fires on a tap, onFavouriteRemoved after a remove-favourite finishes, and
     * onItemRemoved after a recent entry is deleted from the database.
     */
    public interface OnItemActionListener {
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel model, int pos);
        void onFavouriteRemoved(int position);
        void onItemRemoved(int position);

    }

    /**
     * The listener may be null; every call to it is guarded.
     */
    public VodSeriesListAdapter2(Context context, List<BaseModel> items, OnItemActionListener listener,ConnectionInfoModel connectionInfo) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfo=connectionInfo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate with the parent and attachToRoot false gives the view layout params from the
        // parent, and setCardSize needs those params to be non-null.
        View view = inflater.inflate(R.layout.cardview_vod_item, parent, false);
        // Width comes from the static column count of MovieSeriesListFragment less a 50 dp margin,
        // so that count must be non-zero before holders are created.
        setCardSize(view, MovieSeriesListFragment.columnCount,50);
        return new VodItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        Log.e(TAG, "getItemCount: " + items.size());
        return items.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only SeriesModel and Episodes fill the fields below; any other model binds with empty
        // text, no icons and the cover placeholder image.
        BaseModel model = items.get(position);
        if (holder instanceof VodItemViewHolder) {
            Log.e(TAG, "onBindViewHolder: called VodItemViewHolder");
            final VodItemViewHolder vodHolder = (VodItemViewHolder) holder;
            String name = "";
            String category = "";
            String iconUrl = "";
            boolean isFavourite = false;
            boolean isParental = false;
            if (model instanceof SeriesModel) {
                Log.e(TAG, "onBindViewHolder: called SeriesModel ");
                name = ((SeriesModel) model).getName();
                category = ((SeriesModel) model).getCategory_name();
                iconUrl = ((SeriesModel) model).getStream_icon();
                isFavourite = ((SeriesModel) model).isFavourite();
                isParental = ((SeriesModel) model).isParental_control();
                // Series posters are stretched to fill the card, while episode stills are cropped
                // to keep their aspect.
                vodHolder.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);

            } else if (model instanceof SeriesInfoModel.Episodes) {
                Log.e(TAG, "onBindViewHolder: called SeriesModel Episodes");
                name = ((SeriesInfoModel.Episodes) model).getTitle();
                // Episodes carry no favourite or parental flag, so for them both icons stay
                // hidden.
                category = "Season " + ((SeriesInfoModel.Episodes) model).getSeason();
                iconUrl = ((SeriesInfoModel.Episodes) model).getMovie_image();
                vodHolder.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                Log.e(TAG, "onBindViewHolder: called else ");
            }
            vodHolder.nameText.setText(name);
            vodHolder.descriptionText.setText(category);

            // The same cover drawable is used while loading and when the load fails, so a card
            // never shows an empty image area.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.cover_vod);
            options.error(R.drawable.cover_vod);

            if (isFavourite) {
                vodHolder.favouriteImage.setVisibility(View.VISIBLE);
            } else {
                vodHolder.favouriteImage.setVisibility(View.GONE);
            }
            if (isParental) {
                vodHolder.lockImage.setVisibility(View.VISIBLE);
            } else {
                vodHolder.lockImage.setVisibility(View.GONE);
            }


            Glide.with(context)
                    .load(iconUrl)
                    .apply(options)
                    .into(vodHolder.mediaImage);

            // The position captured here is the one at bind time, and it goes to the listener
            // unchanged.
            vodHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilMethods.debugLog("click123_","click123");
                    if (listener != null) {
                        listener.onItemClick(holder, model, position);
                    }
                }
            });

            // Returning true consumes the long press, so the click listener does not also fire.
            vodHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    loadExternalPlayers(v, vodHolder, model, position);
                    return true;
                }
            });


            // The previous card is reset before this one is scaled. On loss of focus only the
            // reset runs, so no card stays enlarged.
            vodHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusedView != null) {
                        ViewScaleHelper.setScaleX(focusedView, NORMAL_SCALE);
                        ViewScaleHelper.setScaleY(focusedView, NORMAL_SCALE);
                        focusedView.setSelected(false);
                    }

                    if (hasFocus) {
                        focusedView = vodHolder.itemView;
                        ViewScaleHelper.setScaleX(focusedView, FOCUS_SCALE);
                        ViewScaleHelper.setScaleY(focusedView, FOCUS_SCALE);
                        focusedView.setSelected(true);
                    }
                }
            });

        }

    }
    /**
     * Width is the usable screen width split evenly across the spans, and height keeps a 154:231
     * (1:1.5) ratio. For example, a 1080 px screen with dpToPx(50) = 150 and 3 columns gives (1080
     * - 150) / 3 = 310 px wide and 310 * 231 / 154 = 465 px tall.
     */
    public void setCardSize(View view, int spanCount, int marginDp) {
        int screenWidth = UtilMethods.getScreenWidth(context);
        int itemWidth = (screenWidth - UtilMethods.dpToPx(marginDp)) / spanCount;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemWidth;
        // Multiplying before dividing keeps integer truncation to one step; the params object is
        // changed in place before the view is attached.
        params.height = itemWidth * 231 / 154; // Maintain ratio
    }





    /**
     * Reads the player list off the main thread, then builds the popup back on the main thread in
     * onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadExternalPlayers(View view, VodItemViewHolder holder, BaseModel model, int pos) {
        // A one-element array lets the anonymous task hand its result from doInBackground to
        // onPostExecute, since captured locals cannot be reassigned.
        final List<ExternalPlayerModel>[] playerModels = new List[1];

        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                playerModels[0] = DatabaseHelper.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                showPopupMenu(view, playerModels[0], holder, model, pos);
            }
        }.execute();
    }


    /**
     * Builds the option labels for the model type, then shows them in a focusable PopupWindow
     * anchored to the long-pressed card.
     */
    public final void showPopupMenu(View view, List<ExternalPlayerModel> playerList, VodItemViewHolder holder, BaseModel model, int position) {
        // Only one popup is kept open; an earlier one is closed before its field is replaced.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RecyclerView rvPopup = popupView.findViewById(R.id.recycler_popup);
        rvPopup.setLayoutManager(new LinearLayoutManager(context));

        int width = (int) context.getResources().getDimension(R.dimen.popup_dialog_width);
        // The last argument makes the popup focusable, so it takes key and D-pad input while open.
        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Each option is plain text, and the click handler identifies actions by comparing this
        // text with string resources, so labels must stay distinct.
        final List<String> options = new ArrayList<>();

        // For a VodModel with no cast session outside the history screen, the list is Play, Movie
        // info, Add or Remove favourite, then the player packages and Close.
        if (model instanceof VodModel) {
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));

            // The favourite label is chosen now from the model's current flag, and later decides
            // whether updateFavourite gets "add" or "remove".
            String favLabel = ((VodModel) model).isFavourite()
                    ? context.getString(R.string.str_remove_from_favourite)
                    : context.getString(R.string.str_add_to_favourite);
            options.add(favLabel);

            if (AppConstants.castSession != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }

            if (context instanceof UniversalSearchHistoryLiveActivity &&
                    ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }

        } else if (model instanceof SeriesModel) {
            options.add(context.getString(R.string.ongpressed_popup_series_info));

            String favLabel = ((SeriesModel) model).isFavourite()
                    ? context.getString(R.string.str_remove_from_favourite)
                    : context.getString(R.string.str_add_to_favourite);
            options.add(favLabel);

            if (context instanceof UniversalSearchHistoryLiveActivity &&
                    ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }

        } else if (model instanceof SeriesInfoModel.Episodes) {
            options.add(context.getString(R.string.longpressed_popup_play));

            if (AppConstants.castSession != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
        }

// Add player options
        if ((model instanceof VodModel || model instanceof SeriesInfoModel.Episodes) && playerList != null) {
            String defaultPackage = "";

            if (model instanceof VodModel) {
                defaultPackage = MyApplication.getInstance().getPrefManager().getMoviePlayerPackage();
            } else if (model instanceof SeriesInfoModel.Episodes) {
                defaultPackage = MyApplication.getInstance().getPrefManager().getEpisodePlayerPackage();
            }

            for (int i = 0; i < playerList.size(); i++) {
                ExternalPlayerModel playerModel = playerList.get(i);
                // The package already saved as the default for this media type is left out, since
                // Play uses it. For example, with players a.b and c.d and default a.b, only c.d is
                // listed.
                if (!defaultPackage.equals(playerModel.getPlayer_package_name())) {
                    options.add(playerModel.getPlayer_package_name());
                }
            }
        }

// Add Close option
        options.add(context.getString(R.string.popup_close));



        ExternalPlayerAdapter adapter = new ExternalPlayerAdapter(context, options, new ExternalPlayerAdapter.OnPlayerClickListener() {
            @Override
            public void onPlayerClick(ExternalPlayerAdapter.OptionViewHolder optionHolder, int pos) {
                // pos indexes the same options list shown in the popup, so it maps straight to the
                // chosen label.
                final String selectedOption = options.get(pos);
                String playerValue;

                // The saved default package for movies or episodes; series get an empty value.
                if (model instanceof VodModel) {
                    playerValue = MyApplication.getInstance().getPrefManager().getMoviePlayerPackage();
                } else if (model instanceof SeriesInfoModel.Episodes) {
                    playerValue = MyApplication.getInstance().getPrefManager().getEpisodePlayerPackage();
                } else {
                    playerValue = "";
                }

                // In MovieSeriesActivity, Play starts at once. In
                // UniversalSearchHistoryLiveActivity it first checks the parental flag of a
                // VodModel or SeriesModel, and an episode is never locked there.
                if (selectedOption.equals(context.getString(R.string.longpressed_popup_play))) {
                    if (context instanceof MovieSeriesActivity) {
                        PlaybackHelper.startPlayback(context,
                                (((MovieSeriesActivity) context).connectionInfoModel), model, playerValue, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        boolean isParental = false;
                        if (model instanceof VodModel) {
                            isParental = ((VodModel) model).isParental_control();
                        } else if (model instanceof SeriesModel) {
                            isParental = ((SeriesModel) model).isParental_control();
                        }

                        if (isParental) {
                            // Playback starts only from onSuccess; cancelling the dialog leaves
                            // the popup to be dismissed below with nothing played.
                            CustomDialogs.showParentalControlDialog(context, new DialogCallbacks.ParentalControlListener() {
                                @Override
                                public void onSuccess(Dialog dialog) {
                                    PlaybackHelper.startPlayback(context,
                                            (((UniversalSearchHistoryLiveActivity) context).connectionInfoModel),
                                            model, playerValue, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    // No action
                                }
                            });
                        } else {
                            PlaybackHelper.startPlayback(context,
                                    (((UniversalSearchHistoryLiveActivity) context).connectionInfoModel),
                                    model, playerValue, null, false);
                        }
                    }

                } else if (selectedOption.equals(context.getString(R.string.dialog_start_recording))) {
                    // Recording is not handled here

                } else if (selectedOption.equals(context.getString(R.string.ongpressed_popup_movie_info)) ||
                        selectedOption.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                    // Both activities open details the same way, passing the whole items list with
                    // this position and the default player package.
                    if (context instanceof MovieSeriesActivity) {
                        MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                        fragment.openDetails(context,
                                ((MovieSeriesActivity) context).connectionInfoModel,
                                items, position, playerValue);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        MovieSeriesListFragment listFragment = new MovieSeriesListFragment();
                        listFragment.openDetails(context,
                                ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel,
                                items, position, playerValue);
                    }

                } else if (selectedOption.equals(context.getString(R.string.str_add_to_favourite))) {
                    // "add" and "remove" are matched case-insensitively in updateFavourite, and
                    // any value other than "add" is treated as remove.
                    updateFavourite("add", model, holder, position);

                } else if (selectedOption.equals(context.getString(R.string.str_remove_from_favourite))) {
                    updateFavourite("remove", model, holder, position);

                } else if (!selectedOption.equals(AppConstants.PRIMARY_PLAYER) && !selectedOption.contains(".")) {
                    if (selectedOption.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                        if (context instanceof MovieSeriesActivity) {
                            PlaybackHelper.playWithCast(context,
                                    ((MovieSeriesActivity) context).connectionInfoModel, model);
                        } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                            PlaybackHelper.playWithCast(context,
                                    ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, model);
                        }

                    } else if (selectedOption.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                        // Reached only on the history screen, the one place where that label is
                        // added.
                        deleteFromRecentDb(model, position);
                    }

                } else {
                    // Assume it's a package name
                    if (context instanceof MovieSeriesActivity) {
                        PlaybackHelper.startPlayback(context,
                                (((MovieSeriesActivity) context).connectionInfoModel), model, selectedOption, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        PlaybackHelper.startPlayback(context,
                                (((UniversalSearchHistoryLiveActivity) context).connectionInfoModel), model, selectedOption, null, false);
                    }
                }

                // Runs after every choice, including ones that do nothing.
                popupWindow.dismiss();
            }

        });

        rvPopup.setAdapter(adapter);

        if (popupWindow != null && view != null) {
            // showAsDropDown places the popup below the anchor's bottom-left corner; these offsets
            // move it right by half the width and up by half the height, so it starts at the
            // card's centre.
            popupWindow.showAsDropDown(view, view.getWidth() / 2, -view.getHeight() / 2);
        }
    }


    /**
     * The database write and the model flag change happen in the background. The icon, the event,
     * the listener call and the cloud sync then follow on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public final void updateFavourite(final String action, final BaseModel baseModel, VodItemViewHolder holder, int position) {
        Log.e(TAG, "favouriteTask: action" + action);

        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... aVoid) {
                // This writes shared adapter fields from the background thread, and getRequestBody
                // reads them later. Only VodModel and SeriesModel are handled; any other model
                // changes nothing here but still gets the icon update and events below.
                if (baseModel instanceof VodModel) {
                    isMovie = true;
                    VodModel mMovie = (VodModel) baseModel;
                    // seriesId is cleared for movies and streamId for series, so the request body
                    // carries only the id of the current type.
                    streamId = mMovie.getStream_id();
                    seriesId = "";
                    streamType ="movie";
                    // Connection ids are kept as strings because they become form fields in the
                    // request body.
                    connectionId = String.valueOf(mMovie.getConnection_id());

                    if (action.equalsIgnoreCase("add")) {
                        movieFavourite = true;
                        DatabaseHelper.getInstance(context)
                                .setMovieFavourite(mMovie.getConnection_id(), mMovie.getStream_id(), true);
                        mMovie.setFavourite(true);
                    } else {
                        movieFavourite = false;
                        UtilMethods.debugLog("favo1234_eee","elseee");

                        DatabaseHelper.getInstance(context)
                                .setMovieFavourite(mMovie.getConnection_id(), mMovie.getStream_id(), false);
                        mMovie.setFavourite(false);
                    }
                } else if (baseModel instanceof SeriesModel) {
                    isMovie = false;
                    SeriesModel mSeries = (SeriesModel) baseModel;
                    streamType ="series";
                    seriesId = mSeries.getSeries_id();
                    streamId = "";
                    connectionId = String.valueOf(mSeries.getConnection_id());

                    if (action.equalsIgnoreCase("add")) {
                        seriesFavourite = true;
                        DatabaseHelper.getInstance(context)
                                .setSeriesFavourite(mSeries.getConnection_id(), mSeries.getSeries_id(), true);
                        mSeries.setFavourite(true);
                    } else {
                        seriesFavourite = false;
                        DatabaseHelper.getInstance(context)
                                .setSeriesFavourite(mSeries.getConnection_id(), mSeries.getSeries_id(), false);
                        mSeries.setFavourite(false);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);

                // The icon follows the requested action, not the model's stored flag.
                if (action.equalsIgnoreCase("add")) {
                    holder.favouriteImage.setVisibility(View.VISIBLE);
                } else {
                    holder.favouriteImage.setVisibility(View.GONE);
                }

                // Posted after every change, add or remove, so subscribers can reload their lists.
                EventBus.getDefault().post(new RefreshEvent());

                // Only removals are reported; an add needs no list change from the listener.
                if (listener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteRemoved(position);
                }else{
                    Log.e(TAG, "onPostExecute: lis  null " );

                }
                // streamType and the ids are set in doInBackground, so the cloud sync is decided here.
                if (remoteConfig!=null && "true".equals(remoteConfig.getCloud_recent_fav()) &&  connectionInfo!=null && !streamType.equals("")) {
                       // The cloud request is sent only when the config flag is exactly the string
                       // "true".
                       sendCloudRecentFavourite();
                }else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();

    }

    @SuppressLint("StaticFieldLeak")
    public final void deleteFromRecentDb(BaseModel baseModel, int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                long connectionId = 0;
                String streamId = "";
                String streamType = "";

                if (baseModel instanceof VodModel) {
                    // A movie is keyed by stream id with type "movie", and a series by series id
                    // with type "series".
                    connectionId = ((VodModel) baseModel).getConnection_id();
                    streamId = ((VodModel) baseModel).getStream_id();
                    streamType = "movie";
                } else if (baseModel instanceof SeriesModel) {
                    connectionId = ((SeriesModel) baseModel).getConnection_id();
                    streamId = ((SeriesModel) baseModel).getSeries_id();
                    streamType = "series";
                }

                // Any other model reaches this call with connection id 0 and empty id and type.
                DatabaseHelper.getInstance(context)
                        .removeRecent(connectionId, streamId, streamType);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (listener != null) {
                    // Called only after the database write has finished, with the position
                    // captured when the popup was built.
                    listener.onItemRemoved(position);
                }
            }
        }.execute();
    }

    /**
     * Clears the fields getRequestBody reads, so the next favourite change starts from empty ids.
     */
    public final void resetState() {
        // Called from onRequestFinished on both success and error, so state from one request does
        // not carry into the next.
        isMovie = false;
        movieFavourite = false;
        seriesFavourite = false;
        seriesId="";
        streamId = "";
        connectionId = "";
        streamType = "";
    }

    /**
     * The URL comes from remote config; the callback below supplies the request body and reacts to
     * the outcome.
     */
    public final void sendCloudRecentFavourite() {
        String favouriteUrl = remoteConfig.getCloud_recent_fav_url();
        new ServerRequestTask(context, 11111, favouriteUrl, null, favouriteCallback).execute();
    }

    /**
     * One callback instance is shared by every request from this adapter. Only onSuccess and
     * onError act, and both clear the shared fields.
     */
    public RequestCallback favouriteCallback = new RequestCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onError(String error, int responseCode) {
            Log.e(TAG, "onError: called" );
            onRequestFinished();
        }

        @Override
        public void onResponse(String response) {

        }

        @Override
        public void onStream(@Nullable InputStream inputStream) {

        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called" );

            onRequestFinished();

        }

        @Override
        @SuppressLint("StaticFieldLeak")
        public RequestBody getRequestBody() {
            // Built from the adapter fields at the moment the request asks for its body, so they
            // must already hold the values from updateFavourite's background step.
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
                    .addFormDataPart("stream_id", "favorite_"+streamId)
                    .addFormDataPart("series_id", seriesId.equals("")?"":"favorite_"+seriesId)
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype",( isMovie?(!movieFavourite)?"del":"add":(!seriesFavourite)?"del":"add"))
                    .build();
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }
    };

    /**
     * Shared end step for the error and success callbacks.
     */
    private void onRequestFinished() {
        resetState();
    }


    /**
     * Looks up the card's child views once, so binding only sets their content.
     */
    public class VodItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, descriptionText;
        public final LinearLayout bottomLayout;
        public final ImageView mediaImage,favouriteImage,lockImage;
        public final FrameLayout vodFrame;
        /**
         * Context.getDrawable(int) needs API 21, which this annotation declares for the
         * constructor.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_name);
            descriptionText = itemView.findViewById(R.id.text_description);
            bottomLayout = itemView.findViewById(R.id.linear_bottom);
            mediaImage = itemView.findViewById(R.id.media_image);
            vodFrame = itemView.findViewById(R.id.frame_vod);
            favouriteImage = itemView.findViewById(R.id.img_favourite);
            lockImage = itemView.findViewById(R.id.img_lock);

            // On TV devices a foreground drawable is layered over the card frame, on top of the
            // focus scaling.
            if (PlaybackHelper.isTvDevice(context)) {
                vodFrame.setForeground(context.getDrawable(R.drawable.fg_vertical_media_card));
            }

            // RecyclerView will not reuse this holder for another position, so each bound card
            // keeps its own listeners and state.
            this.setIsRecyclable(false);

        }
    }

}
