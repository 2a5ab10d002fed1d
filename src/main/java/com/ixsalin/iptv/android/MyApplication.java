/*
 * Keeps the single application object in a static field set in onCreate, along with the
 * PrefManager built there. This lets code without a Context reach the preferences and the saved
 * remote config. Any call made before onCreate runs gets null or fails.
 */
package com.ixsalin.iptv.android;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.PrefManager;

public class MyApplication extends Application {

    private static MyApplication instance;
    private PrefManager prefManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefManager = new PrefManager(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public PrefManager getPrefManager() {
        return prefManager;
    }

    /** The remote config as last kept in the preferences, or null before the first one. */
    public static RemoteConfigModel getRemoteConfig() {
        String json = instance.prefManager.getRemoteConfigJson();
        // A new Gson parses the stored JSON on each call, so each caller gets its own object, and
        // later changes to the preferences do not reach objects already returned.
        return json == null ? null : new Gson().fromJson(json, RemoteConfigModel.class);
    }
}
