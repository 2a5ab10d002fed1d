/*
 * Plain mutable bean for one guide entry: the start, end and title fields are read and written
 * unchanged.
 */
package com.ixsalin.iptv.android.models;

/** One programme of a channel's guide; times in milliseconds. */
public class EPGModel {

    /**
     * No check keeps start_time at or before end_time; an hour-long programme has end_time minus
     * start_time equal to 3,600,000.
     */
    private long start_time;
    private long end_time;
    private String programme_title;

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

    public String getProgramme_title() {
        return programme_title;
    }

    public void setProgramme_title(String programme_title) {
        this.programme_title = programme_title;
    }
}
