/*
 * Carries one play request as a Serializable bean of four strings, each stored and returned
 * unchanged by its setter and getter.
 */
package com.ixsalin.iptv.android.models;

import java.io.Serializable;

/** What the video player plays: a title, its URL, which built-in player and the user agent. */
public class PlayerModel implements Serializable {

    private String media_name;
    /**
     * Stored as given; nothing here checks or encodes the URL.
     */
    private String media_url;
    /**
     * A plain string naming the built-in player; this class checks it against no list.
     */
    private String player_name;
    private String user_agent;

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }
}
