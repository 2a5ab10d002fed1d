/*
 * Inflates the dashboard's first layout and hands its account and entry views to
 * DashBoardActivity. It also holds a static helper that any screen can use to return to the
 * dashboard.
 */
package com.ixsalin.iptv.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.activities.DashBoardActivity;

import app.ui.binding.DashboardBinding2;

/** The dashboard's first layout: the account and the entries. */
public class DashboardTwelveFragment extends Fragment {

    /** Back to the dashboard of the playlist that the screen of context was opened with. */
    public static void openDashboard(Context context) {
        // With CLEAR_TOP and SINGLE_TOP, a DashBoardActivity already in the task has the screens
        // above it finished and gets the intent in onNewIntent instead of being created again.
        Intent intent = new Intent(context, DashBoardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Only an Activity has an intent to copy the connection from; for any other Context the
        // extra is left out.
        if (context instanceof Activity) {
            intent.putExtra("connectionInfoModel", ((Activity) context).getIntent().getSerializableExtra("connectionInfoModel"));
        }
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the root, so it is not attached here.
        DashboardBinding2 binding = DashboardBinding2.inflate(inflater, container, false);
        ((DashBoardActivity) requireActivity()).bindDashboard(binding.tvAccountName, binding.tvExpireDate,
                binding.llLivetv, binding.llMovies, binding.llSeries, binding.llRecent, binding.llSettings, binding.ivReminderList, binding.appLogo);
        return binding.getRoot();
    }
}
