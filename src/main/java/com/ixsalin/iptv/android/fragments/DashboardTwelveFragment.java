package com.ixsalin.iptv.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.activities.DashBoardActivity;

public class DashboardTwelveFragment extends Fragment {

    /** Back to the dashboard of the playlist that the screen of context was opened with. */
    public static void openDashboard(Context context) {
        Intent intent = new Intent(context, DashBoardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (context instanceof Activity) {
            intent.putExtra("connectionInfoModel", ((Activity) context).getIntent().getSerializableExtra("connectionInfoModel"));
        }
        context.startActivity(intent);
    }
}
