package com.ixsalin.iptv.android.models;

/** A card of the settings grid: its name, its icon and the page it opens (req_name, reqfor). */
public class SettingModel {

    private final String settingname;
    private final int settingIcon;
    private final String page;
    private final String reqfor;

    public SettingModel(String settingname, int settingIcon, String page, String reqfor) {
        this.settingname = settingname;
        this.settingIcon = settingIcon;
        this.page = page;
        this.reqfor = reqfor;
    }

    public String getSettingname() {
        return settingname;
    }

    /** The icon's drawable resource. */
    public int getSettingIcon() {
        return settingIcon;
    }

    public String getPage() {
        return page;
    }

    public String getReqfor() {
        return reqfor;
    }
}
