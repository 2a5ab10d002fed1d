/*
 * Pairs one 24/7 channel with its guide entries, and extends BaseModel so the pair can be an item
 * of the app's lists.
 */
package com.ixsalin.iptv.android.models;

import java.util.List;

/** A 24/7 channel with its programme guide. */
public class LiveChannel247WithEpgModel extends BaseModel {

    private LiveChannelModel247 liveTVModel;
    /**
     * The setter keeps the list reference it is given, so later changes to that list show here.
     */
    private List<EPGModel> epg_list;

    public LiveChannelModel247 getLiveTVModel() {
        return liveTVModel;
    }

    public void setLiveTVModel(LiveChannelModel247 liveTVModel) {
        this.liveTVModel = liveTVModel;
    }

    /** The programmes by start time. */
    public List<EPGModel> getEpg_list() {
        return epg_list;
    }

    public void setEpg_list(List<EPGModel> epg_list) {
        this.epg_list = epg_list;
    }
}
