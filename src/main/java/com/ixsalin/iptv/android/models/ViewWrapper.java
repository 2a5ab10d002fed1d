package com.ixsalin.iptv.android.models;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A ViewHolder for a view that builds its own content. */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    public ViewWrapper(V view) {
        super(view);
    }
}
