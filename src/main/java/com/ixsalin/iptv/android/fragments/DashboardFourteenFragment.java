/*
 * Dashboard screen that passes its header, menu buttons, reminder icon and logo to the hosting
 * DashBoardActivity and fills a horizontal grid with the recently played movies and series. The
 * cast means the host must be a DashBoardActivity. The adapter is created only after the whole
 * dashboard has been laid out, and the root view is passed to it. A tapped card opens its details
 * through a new MovieSeriesListFragment; the two removal callbacks do nothing.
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

import app.ui.binding.DashboardBinding;
import app.vod.VodSeriesAdapter;

/** The dashboard's fourteen layout: the entries and a row of the recent movies and series. */
public class DashboardFourteenFragment extends Fragment implements VodSeriesAdapter.OnItemActionListener {

    /** The details of items' item at position. */
    public void openDetails(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        // Creates a new MovieSeriesListFragment on each call and lets it open the details.
        new MovieSeriesListFragment().openDetails(context, connection, items, position, player);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DashboardBinding binding = DashboardBinding.inflate(inflater, container, false);
        // Throws ClassCastException if the fragment is placed in any other activity.
        DashBoardActivity host = (DashBoardActivity) requireActivity();
        host.bindDashboard(binding.txtAccount, binding.txtExpire, binding.btnLiveTv, binding.btnMovies,
                binding.btnSerial, binding.btnRecent, binding.btnSettings, binding.iconReminders, binding.appLogo);
        // the cards take their size from the laid-out dashboard
        host.loadRecent(items -> binding.getRoot().post(() -> binding.vodSerialHorizontalGridView.setAdapter(
                new VodSeriesAdapter(host, items, this, host.connectionInfoModel,
                        ContextCompat.getDrawable(host, R.drawable.cover_vod), false, "recent", binding.getRoot()))));
        return binding.getRoot();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position) {
        // The list holds only the clicked item at position 0, so the details screen cannot move on
        // to the neighbouring cards; no player name is passed.
        openDetails(requireActivity(), ((DashBoardActivity) requireActivity()).connectionInfoModel, List.of(item), 0, null);
    }

    @Override
    public void onItemRemoved(int position) {
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }
}
