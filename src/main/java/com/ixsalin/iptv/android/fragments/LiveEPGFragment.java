package com.ixsalin.iptv.android.fragments;

import android.text.format.DateUtils;

import androidx.fragment.app.Fragment;

public class LiveEPGFragment extends Fragment {

    /** The end time to the whole minute, the precision at which recordings are scheduled. */
    public static long adjustEndTime(long endTime) {
        return endTime - endTime % DateUtils.MINUTE_IN_MILLIS;
    }
}
