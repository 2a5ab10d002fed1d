/*
 * Extends the live channel bean with a reminder's id, programme title and time window, so one
 * object carries the channel and the programme together.
 */
package com.ixsalin.iptv.android.models;

/** A reminder: a programme of a live channel, from its start to its end (milliseconds). */
public class LiveChannelModelforsc extends LiveChannelModel {

    /**
     * The reminder's own id, separate from the channel's fields; 0 until set.
     */
    private long uid;
    private String programme_title;
    /**
     * No check keeps start_time at or before end_time.
     */
    private long start_time;
    private long end_time;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getProgramme_title() {
        return programme_title;
    }

    public void setProgramme_title(String programme_title) {
        this.programme_title = programme_title;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
