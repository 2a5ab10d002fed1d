/*
 * Describes one scheduled recording as a mutable bean: id, owning connection, show and channel
 * names, time window, stream URL, save path, package name and status. Each getter returns and each
 * setter stores its field unchanged, with no check between fields. It does not implement
 * Serializable, so Java serialization of an instance throws NotSerializableException.
 */
package com.ixsalin.iptv.android.models;

/** A scheduled recording: which stream, from when to when, and where it is saved. */
public class RecordingScheduleModel {

    private long uid;
    private long connection_id;
    private String showName;
    private String channelName;
    /**
     * No check keeps startTime at or before endTime; the recording's length is endTime minus
     * startTime, in whatever unit the caller stores.
     */
    private long startTime;
    private long endTime;
    private String url;
    private String recordpath;
    private String pkgname;
    /**
     * A free string; nothing here limits which states it may hold.
     */
    private String status;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(long connection_id) {
        this.connection_id = connection_id;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRecordpath() {
        return recordpath;
    }

    public void setRecordpath(String recordpath) {
        this.recordpath = recordpath;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
