/*
 * A RecyclerView adapter that shows movie, series and episode cards in a grid. Each card is sized
 * from the root view's width, gets a Glide-loaded cover with rounded corners, and grows when it
 * takes remote focus. A long press reads the external players from the database in the background
 * and then opens a popup of options. The chosen option is matched by its text and leads to
 * playback, cast, details, a favourite change or removal of a recent entry. A favourite change
 * writes the database, fills the shared pending fields, posts a RefreshEvent and may send those
 * fields to the cloud endpoint through favouriteCallback, which clears them when the request ends.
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

import network.RequestCallback;

import com.brstore.purple16.R;
import com.bumptech.glide.Glide;

import constants.AppConstants;

import app.dialogs.CustomDialogs;
import app.dialogs.DialogCallbacks;
import app.dialogs.PlaybackHelper;
import app.dialogs.ViewScaleHelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.DashboardFifteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardFourteenFragment;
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

import tasks.BackgroundTask;
import tasks.ServerRequestTask;

import events.RefreshEvent;

import java.io.InputStream;
import java.text.DateFormat;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

/**
 * Context must be one of the three activities cast below for playback, details and cast options to
 * act. Each branch reads connectionInfoModel from that activity rather than from the
 * connectionInfo field.
 */
public class VodSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "VodSeriesListAdapter";
    final int viewTypeOne = 1;
    final int viewTypeTwo = 2;
    /**
     * Holds the latest popup. showPopupMenu dismisses it before building a new one, so only one
     * menu is open at a time.
     */
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private Context context;
    /**
     * items is the caller's own list, and filter() clears and refills it in place, so the caller
     * sees the filtered contents. allItems is the copy that filter() rebuilds from, taken in the
     * constructor and again by setItems(), and a removed recent entry leaves it too.
     */
    private List<BaseModel> items, allItems;
    private OnItemActionListener listener;
    private ConnectionInfoModel connectionInfo;
    private boolean firstBind, useDefaultCover;
    private View rootView;
    private Drawable placeHolder;
    /**
     * Read once when the adapter is built. It decides whether favourite changes go to the cloud,
     * and it supplies the about name sent in that form.
     */
    private RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * Title of the card that has focus now, kept across all holders so the next focus change can
     * clear its selected state.
     */
    public TextView selectedTitleView = null;
    /**
     * Card scaled to FOCUS_SCALE. It is shared by every holder, so focus moving to any card first
     * shrinks this one back to NORMAL_SCALE.
     */
    private View focusedView;
    private View anchorView;
    /**
     * Sort order used by sortItems: 1 is by number ascending, 2 is newest first by date, 3 is name
     * A to Z and 4 is name Z to A. Any other value leaves pairs equal, so the order stays as it
     * is. It starts at 2 and is replaced from preferences whenever a movie or series list is
     * sorted.
     */
    public int sortMode;

    /**
     * Pending favourite change. updateFavourite's background step sets these fields,
     * favouriteCallback.getRequestBody reads them, and onFavouriteDone resets them.
     */
    private boolean isVodAction = false, seriesFavourite = false, vodFavourite = false;
    /**
     * streamType, streamId, seriesId and connectionId belong to the same pending change.
     * categoryName is set only by the constructor.
     */
    private String streamType = "", streamId = "", seriesId = "", connectionId = "", categoryName = "";

    /**
     * items is kept by reference and allItems is a copy, so filter() can clear items without
     * losing entries. Card size comes from rootView's current width, so rootView needs to be laid
     * out before the first holder is created. At width 0, the width formula gives (0 - spacing) /
     * (columns + 1), which is below zero.
     */
    public VodSeriesAdapter(Context context, List<BaseModel> items, OnItemActionListener listener, ConnectionInfoModel connectionInfoModel, Drawable placeHolder, boolean useDefaultCover, String categoryName, View rootView) {
        firstBind = true;
        sortMode = 2;
        this.context = context;
        this.items = items;
        allItems = new ArrayList<>(items);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfo = connectionInfoModel;
        this.placeHolder = placeHolder;
        this.useDefaultCover = useDefaultCover;
        this.categoryName = categoryName;
        this.rootView = rootView;
    }

    /**
     * Replaces the list reference and the snapshot, so a later filter() rebuilds from this list.
     */
    public void setItems(List<BaseModel> items) {
        this.items = items;
        allItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot and not the item in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type. RecyclerView therefore never hands a holder made
        // for one position to another, and the viewType argument of onCreateViewHolder is not
        // used.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.cardview_dashboard_vod_item, parent, false);

        // TV devices take the column count from the static MovieSeriesListFragment.columnCount.
        // Other devices use 5 columns.
        int column_count = PlaybackHelper.isTvDevice(MyApplication.getContext()) ? MovieSeriesListFragment.columnCount : 5;

        // Size is fixed at creation with 10 dp spacing. Because holders are not recycled, this
        // runs once per position.
        setCardSize(itemView, column_count, 10);

        return new VodViewHolder(itemView);
    }

    /**
     * Sorts the given list in place. The first element picks the preference: a movie sort type for
     * VodModel, a series sort type for SeriesModel. If the first element is of any other type,
     * such as an episode, the method returns without sorting. An empty list skips the preference
     * lookup and sorts nothing. Within the comparator, a pair of mixed types counts as equal.
     */
    private void sortItems(List<BaseModel> items) {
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
                public int compare(BaseModel o1, BaseModel o2) {
                    // Example for case 1: nums 7 and 3 give 7 - 3 = 4, so the item numbered 3
                    // comes first.
                    switch (sortMode) {
                        case 1:
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                return ((VodModel) o1).getNum() - ((VodModel) o2).getNum();
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                return ((SeriesModel) o1).getNum() - ((SeriesModel) o2).getNum();
                            }
                            break;
                        case 2:
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // The text from UtilMethods.convertDate has to match dd-MMM-yyyy
                                // HH:mm:ss in the default locale. On a mismatch, ParseException is
                                // printed, the case breaks and the pair counts as equal.
                                @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    Date oldDate = formatter.parse(UtilMethods.convertDate(((VodModel) o1).getAdded()));
                                    Date newDate = formatter.parse(UtilMethods.convertDate(((VodModel) o2).getAdded()));
                                    // Comparing the second date to the first gives newest first.
                                    // If o1 was added on the 1st and o2 on the 5th, the result is
                                    // positive, so o2 sorts before o1.
                                    return newDate.compareTo(oldDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    // Series sort by their last-modified value instead of the
                                    // added date, with the same newest-first rule.
                                    Date oldDate = formatter.parse(UtilMethods.convertDate(((SeriesModel) o1).getLast_modified()));
                                    Date newDate = formatter.parse(UtilMethods.convertDate(((SeriesModel) o2).getLast_modified()));
                                    return newDate.compareTo(oldDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 3:
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                return ((VodModel) o1).getName().compareToIgnoreCase(((VodModel) o2).getName());
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                return ((SeriesModel) o1).getName().compareToIgnoreCase(((SeriesModel) o2).getName());
                            }
                            break;
                        case 4:
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Arguments are swapped against case 3, which turns the
                                // case-insensitive name order into Z to A.
                                return ((VodModel) o2).getName().compareToIgnoreCase(((VodModel) o1).getName());
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                return ((SeriesModel) o2).getName().compareToIgnoreCase(((SeriesModel) o1).getName());
                            }
                            break;
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            // sorting failures leave the list as it is
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The item and position read here are captured by the click, long-press and popup
        // handlers. They stay valid because every list change in this class calls
        // notifyDataSetChanged, which binds again.
        BaseModel item = items.get(position);

        if (holder instanceof VodViewHolder) {
            VodViewHolder vodViewHolder = (VodViewHolder) holder;
            String streamName = "", streamDescription = "", streamLogo = "";
            // These stay false for episodes and seasons, so the favourite and lock icons are
            // hidden on those cards.
            boolean isFavourite = false, isParental = false;

            if (item instanceof VodModel) {
                // The bottom view is hidden for movies and series and shown only for episodes
                // below.
                VodViewHolder.getBottomView(vodViewHolder).setVisibility(View.GONE);
                VodModel vodModel = ((VodModel) item);
                streamName = vodModel.getName();
                streamDescription = vodModel.getCategory_name();
                streamLogo = vodModel.getStream_icon();
                isFavourite = vodModel.isFavourite();
                isParental = vodModel.isParental_control();
            } else if (item instanceof SeriesModel) {
                VodViewHolder.getBottomView(vodViewHolder).setVisibility(View.GONE);
                SeriesModel seriesModel = ((SeriesModel) item);
                streamName = seriesModel.getName();
                streamDescription = seriesModel.getCategory_name();
                streamLogo = seriesModel.getStream_icon();
                isFavourite = seriesModel.isFavourite();
                isParental = seriesModel.isParental_control();
                // Series fill the frame with FIT_XY, episodes use CENTER_CROP, and movies keep the
                // scale type from the layout. No reset is needed because a holder never changes
                // position.
                VodViewHolder.getImageView(vodViewHolder).setScaleType(ImageView.ScaleType.FIT_XY);

            } else if (item instanceof SeriesInfoModel.Episodes) {
                VodViewHolder.getBottomView(vodViewHolder).setVisibility(View.VISIBLE);
                SeriesInfoModel.Episodes episode = ((SeriesInfoModel.Episodes) item);
                streamName = episode.getTitle();
                // Episodes show their season as the description, for example "Season 2".
                streamDescription = "Season " + episode.getSeason();
                streamLogo = episode.getMovie_image();
                VodViewHolder.getImageView(vodViewHolder).setScaleType(ImageView.ScaleType.CENTER_CROP);
                VodViewHolder.getWatchedFrame(vodViewHolder).setVisibility(episode.isWatched() ? View.VISIBLE : View.GONE);
            }

            vodViewHolder.nameView.setText(streamName);
            vodViewHolder.descriptionView.setText(streamDescription);

            ImageView fav = VodViewHolder.getFavouriteIcon(vodViewHolder);
            if (isFavourite) {
                fav.setVisibility(View.VISIBLE);
            } else {
                fav.setVisibility(View.GONE);
            }

            if (isParental) {
                VodViewHolder.getLockIcon(vodViewHolder).setVisibility(View.VISIBLE);
            } else {
                VodViewHolder.getLockIcon(vodViewHolder).setVisibility(View.GONE);
            }

            // Clears the previous image before any load starts, so a slow load never shows an
            // older picture.
            VodViewHolder.getImageView(vodViewHolder).setImageDrawable(null);

            Drawable drawable = null;
            ImageView imageView = null;
            // Episodes with a null or non-empty logo show the series image stored in the static
            // MovieSeriesDetailFragment.seriesImageUrl instead of their own image, or the bundled
            // cover if that URL is empty. A Seasons item never takes this branch: no data is read
            // for it above, so its logo stays "" and it falls to the plain cover at the end.
            if (((item instanceof SeriesInfoModel.Episodes) || (item instanceof SeriesInfoModel.Seasons)) && (streamLogo == null || !streamLogo.isEmpty())) {

                if (MovieSeriesDetailFragment.seriesImageUrl != null && !MovieSeriesDetailFragment.seriesImageUrl.isEmpty()) {

                    // Corner radius 20 with margin 0 on all corners. cover_vod is both the
                    // placeholder and the error image.
                    Glide.with(context).load(MovieSeriesDetailFragment.seriesImageUrl).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(VodViewHolder.getImageView(vodViewHolder));
                } else {
                    Glide.with(context).load(R.drawable.cover_vod).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(VodViewHolder.getImageView(vodViewHolder));
                }
                // Episode covers are drawn at 80% opacity.
                VodViewHolder.getImageView(vodViewHolder).setAlpha(0.8f);
            } else if (streamLogo == null || !streamLogo.isEmpty()) {
                if (streamLogo == null) {
                    Glide.with(context).load(R.drawable.cover_vod).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(VodViewHolder.getImageView(vodViewHolder));

                } else {
                    Glide.with(context).load(streamLogo).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(VodViewHolder.getImageView(vodViewHolder));
                }
            } else {
                imageView = VodViewHolder.getImageView(vodViewHolder);
                drawable = ContextCompat.getDrawable(context, R.drawable.cover_vod);
                imageView.setImageDrawable(drawable);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    UtilMethods.debugLog("click123_", "click123");
                    if (listener != null) {
                        // A tap passes the holder, the item and its bind-time position to the
                        // host. Nothing happens if no listener was given.
                        listener.onItemClick(holder, item, position);
                    }
                }
            });

            // Returning true consumes the long press, so a tap action does not follow it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    loadPlayersAndShowPopup(v, vodViewHolder, item, position);
                    return true;
                }
            });


            // Runs on both gain and loss of focus. It first returns the last focused card to
            // normal size and clears its selection. Only on gain does it mark this card's title,
            // scale the card by 1.16 and store both as the new focus.
            vodViewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (selectedTitleView != null) {
                        selectedTitleView.setSelected(false);
                    }

                    if (focusedView != null) {
                        ViewScaleHelper.setScaleX(focusedView, NORMAL_SCALE);
                        ViewScaleHelper.setScaleY(focusedView, NORMAL_SCALE);
                        focusedView.setSelected(false);
                    }

                    if (hasFocus) {
                        selectedTitleView = vodViewHolder.nameView;
                        selectedTitleView.setSelected(true);
                        focusedView = vodViewHolder.itemView;
                        ViewScaleHelper.setScaleX(focusedView, FOCUS_SCALE);
                        ViewScaleHelper.setScaleY(focusedView, FOCUS_SCALE);
                        focusedView.setSelected(true);
                    }
                }
            });

            // imageView is set only for an empty-logo item, and this re-applies the same
            // bundled cover.
            if (imageView != null && !(item instanceof SeriesInfoModel.Episodes) && !(item instanceof SeriesInfoModel.Seasons)) {
                imageView.setImageDrawable(drawable);
            }


            if (firstBind && position == 0) {
                firstBind = false;
            }
        }
    }

    /**
     * Focused cards are drawn 16% larger than normal.
     */
    public static final float FOCUS_SCALE = 1.16f;
    public static final float NORMAL_SCALE = 1f;

    @SuppressLint("StaticFieldLeak")
    private void loadPlayersAndShowPopup(View v, VodViewHolder holder, BaseModel item, int position) {
        new BackgroundTask<Void, Void>() {
            List<ExternalPlayerModel> players;

            @Override
            public Void doInBackground(Void... voids) {
                players = DatabaseHelper.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                showPopupMenu(v, players, holder, item, position);
            }
        }.execute();
    }

    /**
     * Options are plain display strings. The tap handler finds the action by comparing the tapped
     * text with the same resource strings, and it treats unmatched text that contains a period, or
     * equals AppConstants.PRIMARY_PLAYER, as a player package. Example: a movie with no cast
     * session, outside history mode, with players [a.b, c.d] and default a.b gets Play, Movie
     * info, Add to favourite, c.d and Close.
     */
    private void showPopupMenu(View anchorView, List<ExternalPlayerModel> players, VodViewHolder holder, BaseModel item, int position) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The last constructor argument makes the popup focusable, so remote key presses go to its
        // list. Width comes from a dimension resource and height wraps the content.
        popupWindow = new PopupWindow(popupView, (int) context.getResources().getDimension(R.dimen.popup_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        List<String> options = new ArrayList<>();

        if (item instanceof VodModel) {
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));
            options.add(((VodModel) item).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));
            // Cast is offered only if a cast session exists when the menu opens.
            if (AppConstants.castSession != null)
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            // Remove from recent appears only in the history mode of
            // UniversalSearchHistoryLiveActivity. The check here is case-sensitive, while
            // deleteRecentEntry compares the same value ignoring case.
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

        // Series items never list external players. Movies and episodes list every stored player
        // except the default for their type, since Play already uses that one.
        if ((item instanceof VodModel || item instanceof SeriesInfoModel.Episodes) && players != null) {
            String defPlayer = "";
            if (item instanceof VodModel) {
                defPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayerPackage();
            } else if (item instanceof SeriesInfoModel.Episodes) {
                defPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayerPackage();
            }
            for (int i = 0; i < players.size(); i++) {
                ExternalPlayerModel player = players.get(i);
                if (defPlayer.equals(player.getPlayer_package_name()))
                    continue;
                else {
                    options.add(player.getPlayer_package_name());
                }
            }
        }

        // Close is always the last option and has no branch of its own. Like any unmatched text,
        // it only dismisses the popup.
        options.add(context.getString(R.string.popup_close));

        recyclerView.setAdapter(new ExternalPlayerAdapter(context, options, new ExternalPlayerAdapter.OnPlayerClickListener() {
            @Override
            public void onPlayerClick(ExternalPlayerAdapter.OptionViewHolder optionHolder, int optionPosition) {

                String playerName = options.get(optionPosition);

                // The default player is looked up again at tap time, so a preference change made
                // while the menu is open is used.
                String defPlayer = "";
                if (item instanceof VodModel) {
                    defPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayerPackage();
                } else if (item instanceof SeriesInfoModel.Episodes) {
                    defPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayerPackage();
                }

                // Play uses the type's default player. In MovieSeriesActivity, the PIN dialog
                // appears only when the item is flagged and checkParentalControl accepts the
                // activity's parentalSetting. In the other two activities, the item flag alone
                // brings up the dialog. Episodes are never flagged here.
                if (playerName.equals(context.getString(R.string.longpressed_popup_play))) {
                    if (context instanceof MovieSeriesActivity) {
                        boolean isParentalNeeded = false;
                        if (item instanceof VodModel) {
                            isParentalNeeded = ((VodModel) item).isParental_control();
                        } else if (item instanceof SeriesModel) {
                            isParentalNeeded = ((SeriesModel) item).isParental_control();
                        }
                        boolean checkParental = UtilMethods.checkParentalControl(((MovieSeriesActivity) context).parentalSetting);
                        if (isParentalNeeded && checkParental) {
                            // The copy is needed because defPlayer is reassigned above, so it is
                            // not effectively final and cannot be captured by the anonymous
                            // listener.
                            String finalDefPlayer = defPlayer;
                            CustomDialogs.showParentalControlDialog(context, new DialogCallbacks.ParentalControlListener() {
                                @Override
                                public void onSuccess(Dialog dialog) {
                                    PlaybackHelper.startPlayback(context, ((MovieSeriesActivity) context).connectionInfoModel, item, finalDefPlayer, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });

                        } else {
                            PlaybackHelper.startPlayback(context, ((MovieSeriesActivity) context).connectionInfoModel, item, defPlayer, null, false);
                        }
                    }
                    // This chain starts a new if rather than continuing the MovieSeriesActivity
                    // check, so a context of that type passes through here without matching.
                    if (context instanceof DashBoardActivity) {
                        boolean isParentalNeeded = false;
                        if (item instanceof VodModel) {
                            isParentalNeeded = ((VodModel) item).isParental_control();
                        } else if (item instanceof SeriesModel) {
                            isParentalNeeded = ((SeriesModel) item).isParental_control();
                        }
                        if (!isParentalNeeded) {
                            PlaybackHelper.startPlayback(context, ((DashBoardActivity) context).connectionInfoModel, item, defPlayer, null, false);
                        } else {
                            String finalDefPlayer = defPlayer;
                            CustomDialogs.showParentalControlDialog(context, new DialogCallbacks.ParentalControlListener() {
                                @Override
                                public void onSuccess(Dialog dialog) {
                                    PlaybackHelper.startPlayback(context, ((DashBoardActivity) context).connectionInfoModel, item, finalDefPlayer, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                        }
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        boolean isParentalNeeded = false;
                        if (item instanceof VodModel) {
                            isParentalNeeded = ((VodModel) item).isParental_control();
                        } else if (item instanceof SeriesModel) {
                            isParentalNeeded = ((SeriesModel) item).isParental_control();
                        }
                        if (!isParentalNeeded) {
                            PlaybackHelper.startPlayback(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item, defPlayer, null, false);
                        } else {
                            String finalDefPlayer = defPlayer;
                            CustomDialogs.showParentalControlDialog(context, new DialogCallbacks.ParentalControlListener() {
                                @Override
                                public void onSuccess(Dialog dialog) {
                                    PlaybackHelper.startPlayback(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item, finalDefPlayer, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                        }
                    }

                } else if (playerName.equals(context.getString(R.string.dialog_start_recording))) {
                    // recording has no action in this menu
                } else if (playerName.equals(context.getString(R.string.ongpressed_popup_movie_info)) || playerName.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                    if (context instanceof MovieSeriesActivity) {
                        MovieSeriesListFragment frag = new MovieSeriesListFragment();
                        // A new fragment instance is created only to call openDetails with the
                        // full current list and the bind-time position.
                        frag.openDetails(context, ((MovieSeriesActivity) context).connectionInfoModel, items, position, defPlayer);
                    } else if (context instanceof DashBoardActivity) {
                        // On the dashboard, details open only when the current fragment is one of
                        // these two types. Any other fragment type does nothing.
                        if (((DashBoardActivity) context).currentFragment instanceof DashboardFifteenFragment) {
                            DashboardFifteenFragment frag = new DashboardFifteenFragment();
                            frag.openDetails(context, ((DashBoardActivity) context).connectionInfoModel, items, position, defPlayer);
                        } else if (((DashBoardActivity) context).currentFragment instanceof DashboardFourteenFragment) {
                            DashboardFourteenFragment frag = new DashboardFourteenFragment();
                            frag.openDetails(context, ((DashBoardActivity) context).connectionInfoModel, items, position, defPlayer);
                        }
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        MovieSeriesListFragment frag = new MovieSeriesListFragment();
                        frag.openDetails(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, items, position, defPlayer);
                    }
                } else if (playerName.equals(context.getString(R.string.str_remove_from_favourite))) {
                    updateFavourite("remove", item, holder, position);
                } else if (playerName.equals(context.getString(R.string.str_add_to_favourite))) {
                    updateFavourite("add", item, holder, position);
                } else if (playerName.equals(AppConstants.PRIMARY_PLAYER) || playerName.contains(".")) {
                    if (context instanceof MovieSeriesActivity) {
                        PlaybackHelper.startPlayback(context, ((MovieSeriesActivity) context).connectionInfoModel, item, playerName, null, false);
                    } else if (context instanceof DashBoardActivity) {
                        PlaybackHelper.startPlayback(context, ((DashBoardActivity) context).connectionInfoModel, item, playerName, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        PlaybackHelper.startPlayback(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item, playerName, null, false);
                    }
                } else if (playerName.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                    if (context instanceof MovieSeriesActivity) {
                        PlaybackHelper.playWithCast(context, ((MovieSeriesActivity) context).connectionInfoModel, item);
                    } else if (context instanceof DashBoardActivity) {
                        PlaybackHelper.playWithCast(context, ((DashBoardActivity) context).connectionInfoModel, item);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        PlaybackHelper.playWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item);
                    }
                } else if (playerName.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    deleteRecentEntry(item, position);
                }
                // Every option, matched or not, closes the popup after its action starts.
                popupWindow.dismiss();
            }
        }));

        // showAsDropDown places the popup below the anchor's lower-left corner. The offsets move
        // it to the card's centre: a 316 by 474 card gives x = 158 and y = -237.
        if (popupWindow != null && anchorView != null) {
            int xLoc = anchorView.getWidth() / 2;
            int yLoc = (-anchorView.getHeight()) / 2;
            popupWindow.showAsDropDown(anchorView, xLoc, yLoc);
        }


    }

    @SuppressLint("StaticFieldLeak")
    private void deleteRecentEntry(BaseModel item, int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                long connId = 0L;
                String streamId = "", streamType = "";
                if (item instanceof VodModel) {
                    connId = ((VodModel) item).getConnection_id();
                    streamId = ((VodModel) item).getStream_id();
                    streamType = "movie";
                } else if (item instanceof SeriesModel) {
                    connId = ((SeriesModel) item).getConnection_id();
                    streamId = ((SeriesModel) item).getSeries_id();
                    streamType = "series";
                }
                DatabaseHelper.getInstance(context).removeRecent(connId, streamId, streamType);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // remove(int) drops the entry at that index in the shown list, while
                // remove(Object) drops the same object from the snapshot wherever it sits. Both
                // are needed, because the two lists can differ in order and content after a
                // filter.
                items.remove(position);
                allItems.remove(item);
                notifyDataSetChanged();
                // When the last history entry is gone, the history activity is started again with
                // the same connection and media type, and the current one is finished, which
                // reloads the screen.
                if (items.isEmpty()) {
                    if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equalsIgnoreCase("universal_history")) {
                        Intent intent = new Intent(context, UniversalSearchHistoryLiveActivity.class);
                        intent.putExtra("connectionInfoModel", connectionInfo);
                        intent.putExtra("media_type", "universal_history");
                        context.startActivity(intent);
                        ((UniversalSearchHistoryLiveActivity) context).finish();
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void updateFavourite(String addOrRemoveFavourite, BaseModel item, VodViewHolder holder, int position) {
        Log.e(TAG, "favouriteTask: action" + addOrRemoveFavourite);
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                if (item instanceof VodModel) {
                    isVodAction = true;
                    VodModel vodModel = ((VodModel) item);
                    streamId = vodModel.getStream_id();
                    seriesId = "";
                    streamType = "movie";
                    connectionId = String.valueOf(vodModel.getConnection_id());
                    // Any action other than "add", compared ignoring case, is handled as a
                    // removal.
                    if (addOrRemoveFavourite.equalsIgnoreCase("add")) {
                        vodFavourite = true;
                        DatabaseHelper.getInstance(context).setMovieFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), true);
                        vodModel.setFavourite(true);
                    } else {   //removed
                        vodFavourite = false;
                        UtilMethods.debugLog("favo1234_eee", "elseee");
                        DatabaseHelper.getInstance(context).setMovieFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), false);
                        vodModel.setFavourite(false);
                    }
                } else if (item instanceof SeriesModel) {
                    isVodAction = false;
                    SeriesModel seriesModel = ((SeriesModel) item);
                    streamType = "series";
                    seriesId = seriesModel.getSeries_id();
                    streamId = "";
                    connectionId = String.valueOf(seriesModel.getConnection_id());
                    if (addOrRemoveFavourite.equalsIgnoreCase("add")) {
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
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (addOrRemoveFavourite.equalsIgnoreCase("add")) {
                    VodViewHolder.getFavouriteIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    VodViewHolder.getFavouriteIcon(holder).setVisibility(View.GONE);
                }
                if (listener != null && !addOrRemoveFavourite.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteRemoved(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }

                EventBus.getDefault().post(new RefreshEvent());
                // streamType and the ids are set in doInBackground, so the cloud sync is decided here.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav().equals("true") && connectionInfo != null && !streamType.equals("")) {
                    syncRecentFavouritesCloud();
                } else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();

    }

    /**
     * Rebuilds the caller's list in place from the snapshot. A null or empty query sorts the
     * snapshot itself by the saved sort mode and copies it all in. Any other query keeps, in
     * snapshot order, each item whose name or title contains it ignoring case. Example: the query
     * "Star" matches "Lone STAR". Items with no name, such as seasons, never match a non-empty
     * query.
     */
    public void filter(String filterText) {
        items.clear();
        if (filterText == null || filterText.isEmpty()) {
            // Sorting allItems in place means later filtered results also follow this order.
            sortItems(allItems);
            items.addAll(allItems);
        } else {
            String lowerCaseQuery = filterText.toLowerCase();
            for (BaseModel item : allItems) {
                String name = null;
                if (item instanceof VodModel) {
                    name = ((VodModel) item).getName();
                } else if (item instanceof SeriesModel) {
                    name = ((SeriesModel) item).getName();
                } else if (item instanceof SeriesInfoModel.Episodes) {
                    name = ((SeriesInfoModel.Episodes) item).getTitle();
                }
                if (name != null && name.toLowerCase().contains(lowerCaseQuery.toLowerCase())) {
                    items.add(item);
                }
            }

        }
        notifyDataSetChanged();
    }

    public void setCardSize(View cardView, int columnCount, int desiredSpacingDp) {
        // Width is read at the moment the holder is created, and the spacing is converted from dp
        // to pixels.
        int parentWidth = rootView.getWidth();
        int spacingPx = UtilMethods.dpToPx(desiredSpacingDp);
        // Integer division over columnCount + 1 slots. For example, with width 1920, 20px spacing and 5
        // columns: (1920 - 20) / 6 = 316 wide, and 316 * 231 / 154 = 474 high, a height-to-width
        // ratio of 3:2.
        int itemWidth = (parentWidth - spacingPx) / (columnCount + 1);

        int itemHeight = (itemWidth * 231) / 154;

        // The layout params exist because the card was inflated with the parent, which gives the
        // view params of the parent's type. Setting them before the holder is attached sizes the
        // card at its first layout.
        cardView.getLayoutParams().width = itemWidth;
        cardView.getLayoutParams().height = itemHeight;
    }

    //-----------------------------------------------RecyclerView ViewHolder----------------------------------------
    public class VodViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView, descriptionView;
        public final LinearLayout bottomLayout;

        public final ImageView mediaImage, favouriteIcon, lockIcon;
        public final View vodFrame;
        public final FrameLayout watchedFrame;
        public final View bottomView;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.text_name);
            descriptionView = itemView.findViewById(R.id.text_description);
            bottomLayout = itemView.findViewById(R.id.linear_bottom);

            mediaImage = itemView.findViewById(R.id.media_image);
            vodFrame = itemView.findViewById(R.id.frame_vod);
            favouriteIcon = itemView.findViewById(R.id.img_favourite);
            lockIcon = itemView.findViewById(R.id.img_lock);
            watchedFrame = itemView.findViewById(R.id.flwatched);
            bottomView = itemView.findViewById(R.id.rl_bottomview);

            PlaybackHelper.isTvDevice(context);
            // The holder is never reused for another item. State set at bind time, such as scale
            // type, alpha, visibilities and listeners, stays with its single position.
            setIsRecyclable(false);
        }

        public static View getBottomView(VodViewHolder instance) {
            return instance.bottomView;
        }

        public static ImageView getImageView(VodViewHolder instance) {
            return instance.mediaImage;
        }

        public static FrameLayout getWatchedFrame(VodViewHolder instance) {
            return instance.watchedFrame;
        }

        public static ImageView getFavouriteIcon(VodViewHolder instance) {
            return instance.favouriteIcon;
        }

        public static ImageView getLockIcon(VodViewHolder instance) {
            return instance.lockIcon;
        }
    }

    /**
     * Callbacks to the hosting screen. onItemClick follows a tap, and onFavouriteRemoved follows a
     * removal stored by updateFavourite.
     */
    public interface OnItemActionListener {
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position);

        void onItemRemoved(int position);

        void onFavouriteRemoved(int position);
    }


    /**
     * Only onSuccess and onError act. Both clear the pending favourite fields through
     * onFavouriteDone, so the next change starts empty.
     */
    private RequestCallback favouriteCallback = new RequestCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(String response) {

        }

        @Override
        public void onStream(@Nullable InputStream inputStream) {

        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onError(String errorMessage, int errorCode) {
            Log.e(TAG, "onError: called");
            onFavouriteDone();
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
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
                    .addFormDataPart("series_id", seriesId.equals("") ? "" : "favorite_" + seriesId)
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", isVodAction ? (vodFavourite ? "add" : "del") : (seriesFavourite ? "add" : "del"))
                    .build();
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            onFavouriteDone();
        }
    };

    // Clears the state of the last favourite change once the cloud request has finished.
    private void onFavouriteDone() {
        isVodAction = false;
        vodFavourite = seriesFavourite = false;
        seriesId = streamId = connectionId = streamType = "";
    }

    // Sends the pending favourite change to the cloud favourites endpoint.
    private void syncRecentFavouritesCloud() {
        String url = remoteConfig.getCloud_recent_fav_url();
        // favouriteCallback is passed with request code 11111. Its getRequestBody reads the
        // pending fields, so they must still hold this change when the request is built.
        new ServerRequestTask(context, 11111, url, null, favouriteCallback).execute();
    }
}
