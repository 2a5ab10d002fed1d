package com.ixsalin.iptv.android.models;

/** A card of the settings grid: its name, its icon and the page it opens (req_name, reqfor). */
public class SettingModel {

    private final String settingname;
    private final int setingic;
    private final String page;
    private final String reqfor;

    public SettingModel(String settingname, int setingic, String page, String reqfor) {
        this.settingname = settingname;
        this.setingic = setingic;
        this.page = page;
        this.reqfor = reqfor;
    }

    public String getSettingname() {
        return settingname;
    }

    /** The icon's drawable resource. */
    public int getSetingic() {
        return setingic;
    }

    public String getPage() {
        return page;
    }

    public String getReqfor() {
        return reqfor;
    }
}
