package com.ixsalin.iptv.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.util.HashSet;
import java.util.Set;

import com.brstore.purple16.R;
import com.google.gson.Gson;
import com.ixsalin.iptv.android.views.FlowLayout;

import constants.AppConstants;
import com.ixsalin.iptv.android.models.OnlineUserModel;

/** The app's settings, in its SharedPreferences. */
public class PrefManager {

    private static final String PREFS = "app_prefs";
    private static final String KEY_ONLINE_USER = "online_user";
    private static final String KEY_REMOTE_CONFIG = "remote_config";
    private static final String KEY_TV_LAYOUT = "tv_layout";
    private static final String KEY_DEVICE_TYPE_SOURCE = "device_type_source";
    private static final String KEY_SELECTED_PROVIDER = "selected_provider";
    private static final String KEY_APP_EXITING = "app_exiting";
    private static final String KEY_PARENTAL_PASSWORD = "parental_password";
    private static final String KEY_RECORDING_PATH = "recording_path";
    private static final String KEY_EXTERNAL_URL = "external_url";
    private static final String KEY_RECORDING_NAMES = "recording_names";
    private static final String KEY_DEFAULT_PLAYER = "default_player";
    private static final String KEY_CATCHUP_PLAYER = "catchup_player";
    private static final String KEY_PLUGIN_WARNING_SHOWN = "plugin_warning_shown";
    private static final String KEY_AUTO_BOOT = "auto_boot";
    private static final String KEY_RESUME_REMEMBERED = "resume_remembered";
    private static final String KEY_RESUME_ACTION = "resume_action";
    /** The parental PIN until the user sets one. */
    public static final String DEFAULT_PARENTAL_PASSWORD = "0000";
    /** Sort codes: 1 default, 2 latest, 3 A-Z, 4 Z-A. */
    public static final int SORT_DEFAULT = 1;

    private final SharedPreferences prefs;
    private final String defaultRecordingPath;

    public PrefManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        defaultRecordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + context.getString(R.string.defaultrecordpath);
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

    public void setTvLayoutEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_TV_LAYOUT, enabled).apply();
    }

    /** Which screen last set the device type, for support. */
    public void setDeviceTypeSource(String source) {
        prefs.edit().putString(KEY_DEVICE_TYPE_SOURCE, source).apply();
    }

    public String getSelectedProvider() {
        return prefs.getString(KEY_SELECTED_PROVIDER, null);
    }

    public void setSelectedProvider(String provider) {
        prefs.edit().putString(KEY_SELECTED_PROVIDER, provider).apply();
    }

    public void setAppExiting(boolean exiting) {
        prefs.edit().putBoolean(KEY_APP_EXITING, exiting).apply();
    }

    public String getParentalPassword() {
        return prefs.getString(KEY_PARENTAL_PASSWORD, DEFAULT_PARENTAL_PASSWORD);
    }

    public int getMovieSortType() {
        return prefs.getInt("movie_sort", SORT_DEFAULT);
    }

    public void setMovieSortType(int sort) {
        prefs.edit().putInt("movie_sort", sort).apply();
    }

    public int getSeriesSortType() {
        return prefs.getInt("series_sort", SORT_DEFAULT);
    }

    public void setSeriesSortType(int sort) {
        prefs.edit().putInt("series_sort", sort).apply();
    }

    public int getCategoryMovieSort() {
        return prefs.getInt("category_movie_sort", SORT_DEFAULT);
    }

    public int getCategorySeriesSort() {
        return prefs.getInt("category_series_sort", SORT_DEFAULT);
    }

    public int getCategoryLiveSort() {
        return prefs.getInt("category_live_sort", SORT_DEFAULT);
    }

    public int getCategory247Sort() {
        return prefs.getInt("category_247_sort", SORT_DEFAULT);
    }

    public int getLiveTvSort() {
        return prefs.getInt("live_tv_sort", SORT_DEFAULT);
    }

    public int getLiveTv247Sort() {
        return prefs.getInt("live_tv_247_sort", SORT_DEFAULT);
    }

    public void setLiveTvSort(int sort) {
        prefs.edit().putInt("live_tv_sort", sort).apply();
    }

    public void setLiveTv247Sort(int sort) {
        prefs.edit().putInt("live_tv_247_sort", sort).apply();
    }

    /** The folder recordings are saved in: a file path, or a document URI for a USB drive. */
    public String getRecordingPath() {
        return prefs.getString(KEY_RECORDING_PATH, defaultRecordingPath);
    }

    public void setRecordingPath(String path) {
        prefs.edit().putString(KEY_RECORDING_PATH, path).apply();
    }

    /** The document tree URI that the user granted access to, or null. */
    public String getExternalUrl() {
        return prefs.getString(KEY_EXTERNAL_URL, null);
    }

    public void setExternalUrl(String uri) {
        prefs.edit().putString(KEY_EXTERNAL_URL, uri).apply();
    }

    /** The file names of the recordings the recording plugin is making. */
    public Set<String> getRecordingNames() {
        return prefs.getStringSet(KEY_RECORDING_NAMES, new HashSet<>());
    }

    /** The player that plays streams: a built-in one (AppConstants) or a player app's package. */
    public String getDefaultPlayer() {
        return prefs.getString(KEY_DEFAULT_PLAYER, AppConstants.PRIMARY_PLAYER);
    }

    /** The player that plays movies, named as getDefaultPlayer names it. */
    public String getMoviePlayerPackage() {
        return prefs.getString("movie_player", AppConstants.PRIMARY_PLAYER);
    }

    /** The player that plays episodes, named as getDefaultPlayer names it. */
    public String getEpisodePlayerPackage() {
        return prefs.getString("episode_player", AppConstants.PRIMARY_PLAYER);
    }

    /** The dashboard's layout: one of FlowLayout's types. */
    public int getDashboardLayout() {
        return prefs.getInt("dashboard_layout", FlowLayout.TYPE_1);
    }

    public void setDashboardLayout(int layout) {
        prefs.edit().putInt("dashboard_layout", layout).apply();
    }

    /** The player that plays catch-up and time shift, named as getDefaultPlayer names it. */
    public String getCatchupPlayer() {
        return prefs.getString(KEY_CATCHUP_PLAYER, AppConstants.PRIMARY_PLAYER);
    }

    /** Whether the user was told once that time shift wants the plugin app. */
    public boolean isPluginWarningShown() {
        return prefs.getBoolean(KEY_PLUGIN_WARNING_SHOWN, false);
    }

    public void setPluginWarningShown(boolean shown) {
        prefs.edit().putBoolean(KEY_PLUGIN_WARNING_SHOWN, shown).apply();
    }

    public void setAutoBootEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_AUTO_BOOT, enabled).apply();
    }

    public void setResumeRemembered(boolean remembered) {
        prefs.edit().putBoolean(KEY_RESUME_REMEMBERED, remembered).apply();
    }

    /** "resume" or "startover". */
    public void setResumeAction(String action) {
        prefs.edit().putString(KEY_RESUME_ACTION, action).apply();
    }
}
