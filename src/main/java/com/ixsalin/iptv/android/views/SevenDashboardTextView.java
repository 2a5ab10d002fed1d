package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A menu entry of the nine dashboard (its ll_* ids). */
public class SevenDashboardTextView extends TextView {

    public SevenDashboardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
