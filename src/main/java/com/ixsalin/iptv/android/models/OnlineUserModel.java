package com.ixsalin.iptv.android.models;

/** The account of the online playlist service. */
public class OnlineUserModel {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
