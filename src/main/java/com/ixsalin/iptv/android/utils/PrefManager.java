package com.ixsalin.iptv.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.models.OnlineUserModel;

/** The app's settings, in its SharedPreferences. */
public class PrefManager {

    private static final String PREFS = "app_prefs";
    private static final String KEY_ONLINE_USER = "online_user";
    private static final String KEY_REMOTE_CONFIG = "remote_config";

    private final SharedPreferences prefs;

    public PrefManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in online account, or null. */
    public OnlineUserModel getOnlineUser() {
        String json = prefs.getString(KEY_ONLINE_USER, null);
        return json == null ? null : new Gson().fromJson(json, OnlineUserModel.class);
    }

    public String getRemoteConfigJson() {
        return prefs.getString(KEY_REMOTE_CONFIG, null);
    }

    public void setRemoteConfigJson(String json) {
        prefs.edit().putString(KEY_REMOTE_CONFIG, json).apply();
    }
}
