/*
 * Builds the dashboard's sixteen layout. It hands its account and entry views to the host
 * DashBoardActivity, then asks the host for the recent items and splits them by class into a movie
 * row and a series row. Each row gets its adapter only after it has been laid out, because the
 * cards take their size from it. A click on a card opens details for that one item through
 * MovieSeriesListFragment.openDetails.
 */
package com.ixsalin.iptv.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.FragmentSixteenDashboardBinding;
import app.vod.VodSeriesListAdapter4;

/** The dashboard's sixteen layout: the entries, a row of the recent movies and one of the recent series. */
public class DashboardSixTeenFragment extends Fragment implements VodSeriesListAdapter4.FavouriteListener {

    /** The details of items' item at position. */
    public void openDetails(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        // A new, unattached MovieSeriesListFragment is enough here, because the shown openDetails
        // reads only its arguments and no fragment state.
        new MovieSeriesListFragment().openDetails(context, connection, items, position, player);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        FragmentSixteenDashboardBinding binding = FragmentSixteenDashboardBinding.inflate(inflater, container, false);
        // The cast ties this layout to DashBoardActivity; any other host throws ClassCastException
        // here.
        DashBoardActivity host = (DashBoardActivity) requireActivity();
        // The host binds the entry views, as DashboardTwelveFragment does with the same call for
        // its own layout.
        host.bindDashboard(binding.tvAccountName, binding.tvExpireDate, binding.llLivetv, binding.llMovies,
                binding.llSeries, binding.llRecent, binding.llSettings, binding.ivReminderList, binding.appLogo);
        // The callback splits the items by class and keeps their order. For example, [VodModel A,
        // SeriesModel B, VodModel C] gives movies [A, C] and series [B]. An item of any other
        // class goes into neither row.
        host.loadRecent(items -> {
            List<BaseModel> movies = new ArrayList<>();
            List<BaseModel> series = new ArrayList<>();
            for (BaseModel item : items) {
                if (item instanceof VodModel) movies.add(item);
                if (item instanceof SeriesModel) series.add(item);
            }
            showRow(binding.vodserieshg, movies);
            showRow(binding.seriesHG, series);
        });
        return binding.getRoot();
    }

    /** The cards take their size from the laid-out row. */
    private void showRow(HorizontalGridView row, List<BaseModel> items) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the recent items arrive.
        DashBoardActivity host = (DashBoardActivity) requireActivity();
        // post delays the adapter until the row has been laid out, and the row itself is passed so
        // the adapter can size its cards from it.
        row.post(() -> row.setAdapter(new VodSeriesListAdapter4(host, items, this, host.connectionInfoModel,
                ContextCompat.getDrawable(host, R.drawable.cover_vod), false, "recent", row)));
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, BaseModel item, int position) {
        // The clicked item alone is wrapped as a one-element list at position 0, so details open
        // for it and not for its neighbours. No player package is given.
        openDetails(requireActivity(), ((DashBoardActivity) requireActivity()).connectionInfoModel, List.of(item), 0, null);
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    @Override
    public void onItemRemoved(int position) {
    }
}
