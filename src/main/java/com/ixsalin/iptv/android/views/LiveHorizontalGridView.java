package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/** A leanback row of the app (the nine dashboard's apps, the detail screen's seasons). */
public class LiveHorizontalGridView extends HorizontalGridView {

    public LiveHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
