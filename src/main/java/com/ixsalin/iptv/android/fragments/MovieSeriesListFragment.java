/*
 * Shows MovieSeriesActivity's movies or series as a grid of posters, chosen from the host's media
 * type. Both get the shared category menu. Movies also get a name filter and the sort dialog,
 * while series hide both. The items load from the database on a background task. Movies go into a
 * VodSeriesListAdapter3 kept in a field so the filter and the sort can reach it; series go into a
 * VodSeriesListAdapter2. A click shows the item's details in the host, and openDetails opens them
 * from other screens as well.
 */
package com.ixsalin.iptv.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.CustomDialogs;
import common.MediaType;
import app.vod.VodSeriesListAdapter2;
import app.vod.VodSeriesListAdapter3;
import tasks.BackgroundTask;

/**
 * The movies or series of MovieSeriesActivity as a grid of posters; the movies with a name filter
 * and the sort dialog.
 */
public class MovieSeriesListFragment extends Fragment
        implements VodSeriesListAdapter3.ItemActionListener, VodSeriesListAdapter2.OnItemActionListener {

    /** The posters in a row. */
    public static int columnCount = 5;

    /**
     * Set in onCreateView and read by the background load and the click handler.
     */
    private MovieSeriesActivity host;
    /**
     * Set only for movies, and only after the load ends; it stays null for series and during the
     * load.
     */
    private VodSeriesListAdapter3 adapter;
    /**
     * Kept so the sort callback can reapply the current text.
     */
    private EditText search;

    /** Shows the details of items' item at position: in MovieSeriesActivity, which opens for it from other screens. */
    public void openDetails(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        // The item is picked first. Inside MovieSeriesActivity it is shown directly; from any
        // other context the activity is started with the connection, the kind and the item.
        BaseModel item = items.get(position);
        if (context instanceof MovieSeriesActivity) {
            ((MovieSeriesActivity) context).showDetails(item);
        } else {
            // The kind is taken from the item's class: a SeriesModel gives "series", and anything
            // else gives "movie".
            context.startActivity(new Intent(context, MovieSeriesActivity.class)
                    .putExtra("connectionInfoModel", connection)
                    .putExtra("media_type", item instanceof SeriesModel ? "series" : "movie")
                    .putExtra("detail_item", item));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_series_list, container, false);
        host = (MovieSeriesActivity) requireActivity();
        // Any media type other than "series" is treated as movies.
        boolean series = "series".equals(host.mediaType);
        ((TextView) view.findViewById(R.id.text_title)).setText(series ? R.string.str_series : R.string.str_movies);
        RecyclerView recycler = view.findViewById(R.id.recycler_vod);
        // columnCount is read when the view is created, so changing it affects only grids built
        // later.
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), columnCount));
        // Series use the SHOW categories and movies use the VOD ones.
        LiveClassicFragment.showCategoryMenu(this, view, host.connectionInfoModel, series ? MediaType.SHOW : MediaType.VOD);
        search = view.findViewById(R.id.et_search);
        // For series, the search field and the sort button are hidden, and the adapter field stays
        // null, so the watcher never filters.
        if (series) {
            search.setVisibility(View.GONE);
            view.findViewById(R.id.btn_sort).setVisibility(View.GONE);
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before the movies load is not lost: onPostExecute applies the current
                // text once the adapter exists.
                if (adapter != null) adapter.filterByName(s.toString());
            }
        });
        // The new sort is saved first, then the list is filtered again with the current search
        // text.
        view.findViewById(R.id.btn_sort).setOnClickListener(v -> CustomDialogs.showSortByDialog(host, (dialog, sort) -> {
            MyApplication.getInstance().getPrefManager().setMovieSortType(sort);
            adapter.filterByName(search.getText().toString());
        }, host.mediaType));
        new BackgroundTask<Void, Void>() {
            final List<BaseModel> items = new ArrayList<>();

            @Override
            public Void doInBackground(Void... voids) {
                DatabaseHelper db = DatabaseHelper.getInstance(host);
                long connection = host.connectionInfoModel.getUid();
                // The connection's series or movies are read in full on the background thread.
                items.addAll(series ? db.getSeries(connection) : db.getMovies(connection));
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                if (series) {
                    // The return keeps series out of the movie adapter field, so the filter and
                    // sort paths do not reach them.
                    recycler.setAdapter(new VodSeriesListAdapter2(host, items, MovieSeriesListFragment.this,
                            host.connectionInfoModel));
                    return;
                }
                adapter = new VodSeriesListAdapter3(host, items, MovieSeriesListFragment.this, host.connectionInfoModel,
                        ContextCompat.getDrawable(host, R.drawable.cover_vod), false, host.mediaType);
                // The current text is applied before the adapter is attached, so the first drawn
                // grid already matches the search.
                adapter.filterByName(search.getText().toString());
                recycler.setAdapter(adapter);
            }
        }.execute();
        return view;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position) {
        host.showDetails(item);
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    @Override
    public void onRecentRemoved(int position) {
    }

    @Override
    public void onItemRemoved(int position) {
    }
}
