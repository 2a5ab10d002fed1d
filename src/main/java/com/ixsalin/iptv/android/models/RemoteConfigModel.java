/*
 * Receives the remote config through Gson, which sets fields by name. Each field name must match
 * its JSON key, except dnsArray, which @SerializedName binds to app_dns. Most fields have only
 * getters, so values arrive only through that reflection, while dnsArray has only a setter. A key
 * missing from the JSON leaves its field at null, 0 or false.
 */
package com.ixsalin.iptv.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The remote config, as its JSON names it. */
public class RemoteConfigModel {

    private String main_config_url;
    /**
     * A JSON number read into a long; if the key is absent, it reads 0.
     */
    private long enc_level;
    private String multi_profile_auto_login;
    private String onlineAddXstreamList;
    private String app_settings_passcode;
    private String version_message;
    /**
     * False whenever the key is missing, the same as an explicit false.
     */
    private boolean version_force_update;
    private String channel_reporting;
    private String channel_report_url;
    private String speed_test_url;
    private String about_name;
    private String cloud_recent_fav;
    private String cloud_recent_fav_url;
    private String recording;
    private String theme_default_layout;
    /**
     * The three trailing switches are real booleans, unlike the string switches above.
     */
    private boolean cloudTimeShift;
    private boolean cloudcatchup;
    private boolean default_play;
    /**
     * Renaming the Java field keeps the JSON key app_dns; without this annotation Gson would look
     * for a key named dnsArray instead.
     */
    @SerializedName("app_dns")
    private ArrayList<DnsModel> dnsArray;

    public String getMain_config_url() {
        return main_config_url;
    }

    public long getEnc_level() {
        return enc_level;
    }

    public String getMulti_profile_auto_login() {
        return multi_profile_auto_login;
    }

    public String getOnlineAddXstreamList() {
        return onlineAddXstreamList;
    }

    public String getApp_settings_passcode() {
        return app_settings_passcode;
    }

    public String getVersion_message() {
        return version_message;
    }

    public boolean isVersion_force_update() {
        return version_force_update;
    }

    public String getChannel_reporting() {
        return channel_reporting;
    }

    /** Where channel reports are sent. */
    public String getChannel_report_url() {
        return channel_report_url;
    }

    /** Where the speed test downloads from (?bytes=N) and uploads to. */
    public String getSpeed_test_url() {
        return speed_test_url;
    }

    public String getAbout_name() {
        return about_name;
    }

    /** "true" when favourites and default channels are kept in the cloud too. */
    public String getCloud_recent_fav() {
        return cloud_recent_fav;
    }

    public String getCloud_recent_fav_url() {
        return cloud_recent_fav_url;
    }

    /** "true" when recording is offered. */
    public String getRecording() {
        return recording;
    }

    public String getTheme_default_layout() {
        return theme_default_layout;
    }

    public boolean isCloudTimeShift() {
        return cloudTimeShift;
    }

    public boolean isCloudcatchup() {
        return cloudcatchup;
    }

    public boolean isDefault_play() {
        return default_play;
    }

    /**
     * Stores the list reference as given.
     */
    public void setDnsArray(ArrayList<DnsModel> dnsArray) {
        this.dnsArray = dnsArray;
    }
}
