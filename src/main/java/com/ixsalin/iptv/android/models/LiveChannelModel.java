/*
 * Describes one live channel as a mutable bean whose setters store values unchanged and whose
 * getters return them; toString joins number, name, type and stream id into one line. It extends
 * BaseModel, so it is Serializable. LiveChannelModel247 and LiveChannelModelforsc extend it, so a
 * field added here reaches both.
 */
package com.ixsalin.iptv.android.models;

/** A live channel of a playlist. */
public class LiveChannelModel extends BaseModel {

    /**
     * The playlist connection this channel belongs to; 0 until set.
     */
    private long connection_id;
    /**
     * Printed first by toString; an int that reads 0 when never set.
     */
    private int num;
    private String name;
    private String stream_id;
    private String stream_type;
    private String stream_icon;
    private String epg_channel_id;
    /**
     * The two links are stored independently; nothing here derives one from the other or from
     * stream_id.
     */
    private String linkTS;
    private String linkM3u8;
    private String user_agent;
    /**
     * The three flags start false and change only through their setters.
     */
    private boolean favourite;
    private boolean channelarchive;
    private boolean parental_control;

    public long getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(long connection_id) {
        this.connection_id = connection_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The stream's id on the portal, or its full URL for a channel of an M3U list. */
    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public void setEpg_channel_id(String epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
    }

    public String getLinkTS() {
        return linkTS;
    }

    public void setLinkTS(String linkTS) {
        this.linkTS = linkTS;
    }

    public String getLinkM3u8() {
        return linkM3u8;
    }

    public void setLinkM3u8(String linkM3u8) {
        this.linkM3u8 = linkM3u8;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isChannelarchive() {
        return channelarchive;
    }

    public void setChannelarchive(boolean channelarchive) {
        this.channelarchive = channelarchive;
    }

    public boolean isParental_control() {
        return parental_control;
    }

    public void setParental_control(boolean parental_control) {
        this.parental_control = parental_control;
    }

    @Override
    public String toString() {
        // Builds "5 News (live 123)" from num 5, name "News", stream_type "live" and stream_id
        // "123"; a null field prints as "null".
        return num + " " + name + " (" + stream_type + " " + stream_id + ")";
    }
}
