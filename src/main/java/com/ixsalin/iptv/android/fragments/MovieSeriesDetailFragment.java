/*
 * Shows the details of one movie or series passed in through its arguments. onCreateView decides
 * by the item's class which name, poster, description and id to use. It then wires the favourite
 * buttons, which flip a local flag at once and write it in the background. A background task
 * records the item as recent and, for a series, loads its episodes into a row. A movie gets a play
 * button behind the parental check; a series hides it, and its poster is kept in the static
 * seriesImageUrl.
 */
package com.ixsalin.iptv.android.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.bumptech.glide.Glide;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.CustomDialogs;
import app.dialogs.DialogCallbacks;
import app.dialogs.PlaybackHelper;
import app.ui.binding.MovieSeriesDetailBinding;
import app.vod.VodSeriesListAdapter3;
import tasks.BackgroundTask;

/** A movie's or a series' details: poster, name, description, play or episodes, and the favourite switch. */
public class MovieSeriesDetailFragment extends Fragment implements VodSeriesListAdapter3.ItemActionListener {

    /** The poster of the series whose details show last: its episode cards show it. */
    public static String seriesImageUrl;

    /**
     * Set in onCreateView; the background tasks and playback read the connection and the parental
     * setting from it.
     */
    private MovieSeriesActivity host;

    public static MovieSeriesDetailFragment newInstance(BaseModel item) {
        // The item travels in the arguments, so it comes back when the system recreates the
        // fragment.
        MovieSeriesDetailFragment fragment = new MovieSeriesDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MovieSeriesDetailBinding binding = MovieSeriesDetailBinding.inflate(inflater, container, false);
        host = (MovieSeriesActivity) requireActivity();
        // requireArguments throws if the fragment was created without newInstance.
        BaseModel item = (BaseModel) requireArguments().getSerializable("item");
        // Anything that is not a SeriesModel is treated as a VodModel, so any other BaseModel
        // throws ClassCastException in the lines below.
        boolean series = item instanceof SeriesModel;
        String name = series ? ((SeriesModel) item).getName() : ((VodModel) item).getName();
        String poster = series ? ((SeriesModel) item).getStream_icon() : ((VodModel) item).getStream_icon();
        binding.tvName.setText(name);
        // A series shows its plot, while a movie shows its category name in the same place.
        binding.tvDescription.setText(series ? ((SeriesModel) item).getPlot() : ((VodModel) item).getCategory_name());
        // The same cover is shown while the poster loads and when it fails to load.
        Glide.with(this).load(poster).placeholder(R.drawable.cover_vod).error(R.drawable.cover_vod).into(binding.ivPoster);
        long connection = host.connectionInfoModel.getUid();
        // The id used for favourite and recent writes is series_id for a series and stream_id for
        // a movie.
        String id = series ? ((SeriesModel) item).getSeries_id() : ((VodModel) item).getStream_id();
        // A one-element array lets the click lambda change the flag, because captured locals must
        // be effectively final.
        boolean[] favourite = {series ? ((SeriesModel) item).isFavourite() : ((VodModel) item).isFavourite()};
        showFavourite(binding, favourite[0]);
        // The screen flips before the write, and the write is not awaited. For example, a movie
        // that starts as false becomes true on a click: the add button hides, the remove button
        // shows, and setMovieFavourite is called with true.
        View.OnClickListener toggleFavourite = v -> {
            favourite[0] = !favourite[0];
            showFavourite(binding, favourite[0]);
            new BackgroundTask<Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    if (series) {
                        DatabaseHelper.getInstance(host).setSeriesFavourite(connection, id, favourite[0]);
                    } else {
                        DatabaseHelper.getInstance(host).setMovieFavourite(connection, id, favourite[0]);
                    }
                    return null;
                }
            }.execute();
        };
        // Both buttons share one listener, and only one is visible at a time, so each click
        // toggles the flag.
        binding.clBtnAddFavourite.setOnClickListener(toggleFavourite);
        binding.clBtnRemoveFavourite.setOnClickListener(toggleFavourite);
        // Filled on the background thread and read in onPostExecute, after the task has finished.
        List<BaseModel> episodes = new ArrayList<>();
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                DatabaseHelper db = DatabaseHelper.getInstance(host);
                // The item is recorded as recent each time the view is created, with kind "series"
                // or "movie".
                db.addRecent(connection, id, series ? "series" : "movie");
                if (series) {
                    episodes.addAll(db.getEpisodes(connection, id));
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                if (series) {
                    // The episode row gets its adapter only for a series; for a movie the row is
                    // hidden.
                    binding.hgSeason.setAdapter(new VodSeriesListAdapter3(host, episodes, MovieSeriesDetailFragment.this,
                            host.connectionInfoModel, ContextCompat.getDrawable(host, R.drawable.cover_vod), true, "episodes"));
                }
            }
        }.execute();
        if (series) {
            // Static, so the last series opened sets it; its episode cards read this poster.
            seriesImageUrl = poster;
            // A series has no play button of its own; playback goes through its episodes.
            binding.llPlay.setVisibility(View.GONE);
        } else {
            binding.tvBtnEpisodes.setVisibility(View.GONE);
            binding.hgSeason.setVisibility(View.GONE);
            binding.llPlay.setOnClickListener(v -> play(item));
        }
        return binding.getRoot();
    }

    private static void showFavourite(MovieSeriesDetailBinding binding, boolean favourite) {
        // Exactly one of the two buttons is visible: add when not a favourite, remove when it is.
        binding.clBtnAddFavourite.setVisibility(favourite ? View.GONE : View.VISIBLE);
        binding.clBtnRemoveFavourite.setVisibility(favourite ? View.VISIBLE : View.GONE);
    }

    /** Plays the movie, after the parental password when it is locked and one is set. */
    private void play(BaseModel item) {
        // The player package is read when playback starts, so a changed preference applies to the
        // next play.
        String player = MyApplication.getInstance().getPrefManager().getMoviePlayerPackage();
        // The password dialog appears only when the movie is locked and the host's parental
        // setting passes checkParentalControl; cancelling it starts nothing.
        if (((VodModel) item).isParental_control() && UtilMethods.checkParentalControl(host.parentalSetting)) {
            CustomDialogs.showParentalControlDialog(host, new DialogCallbacks.ParentalControlListener() {
                @Override
                public void onSuccess(Dialog dialog) {
                    PlaybackHelper.startPlayback(host, host.connectionInfoModel, item, player, null, false);
                }

                @Override
                public void onCancel(Dialog dialog) {
                }
            });
        } else {
            PlaybackHelper.startPlayback(host, host.connectionInfoModel, item, player, null, false);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel episode, int position) {
        // Episodes use their own player preference, separate from the movie one.
        PlaybackHelper.startPlayback(host, host.connectionInfoModel, episode,
                MyApplication.getInstance().getPrefManager().getEpisodePlayerPackage(), null, false);
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    @Override
    public void onRecentRemoved(int position) {
    }
}
