package com.ixsalin.iptv.android.models;

/** A row of a list of sections: its view type says which section it is. */
public class BaseFakeModel {

    private final int viewType;

    public BaseFakeModel(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
