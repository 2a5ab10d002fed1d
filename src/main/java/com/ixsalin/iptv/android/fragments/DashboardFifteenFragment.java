/*
 * Dashboard screen that hands its header, menu entries and logo views to the hosting
 * DashBoardActivity, then asks the activity for the recently played movies and series and shows
 * them in a grid. The host must be a DashBoardActivity, since onCreateView and the click handler
 * cast to it. The adapter is set only after the grid has been laid out, and a clicked card opens
 * its details through a new MovieSeriesListFragment. The two removal callbacks do nothing.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

import java.util.List;

import app.ui.binding.FragmentEighteenDashboardBinding;
import app.vod.VodSeriesListAdapter4;

/** The dashboard's fifteen layout: the entries and a row of the recent movies and series. */
public class DashboardFifteenFragment extends Fragment implements VodSeriesListAdapter4.FavouriteListener {

    /** The details of items' item at position. */
    public void openDetails(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        // Creates a new MovieSeriesListFragment on each call and lets it open the details.
        new MovieSeriesListFragment().openDetails(context, connection, items, position, player);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentEighteenDashboardBinding binding = FragmentEighteenDashboardBinding.inflate(inflater, container, false);
        // Throws ClassCastException if the fragment is placed in any other activity.
        DashBoardActivity host = (DashBoardActivity) requireActivity();
        host.bindDashboard(binding.accountNameText, binding.expireDateText, binding.liveTvLayout, binding.moviesLayout,
                binding.seriesLayout, binding.recentLayout, binding.settingsLayout, binding.reminderListIcon, binding.appLogo);
        // the cards take their size from the laid-out row
        host.loadRecent(items -> binding.vodSeriesGrid.post(() -> binding.vodSeriesGrid.setAdapter(
                new VodSeriesListAdapter4(host, items, this, host.connectionInfoModel,
                        ContextCompat.getDrawable(host, R.drawable.cover_vod), false, "recent", binding.vodSeriesGrid))));
        return binding.getRoot();
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, BaseModel item, int position) {
        // Passes a one-item list with position 0, so the details screen sees only the clicked
        // item, not the whole row, and gets no player name.
        openDetails(requireActivity(), ((DashBoardActivity) requireActivity()).connectionInfoModel, List.of(item), 0, null);
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    @Override
    public void onItemRemoved(int position) {
    }
}
