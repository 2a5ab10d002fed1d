/*
 * Describes one series of a playlist as a mutable bean: ids, number, name, cover, category, plot,
 * last change time and two flags, each stored and returned unchanged. Unlike VodModel it defines
 * no DiffUtil callback.
 */
package com.ixsalin.iptv.android.models;

/** A series of a playlist. */
public class SeriesModel extends BaseModel {

    private long connection_id;
    /**
     * An int that reads 0 when never set.
     */
    private int num;
    private String name;
    /**
     * A string id, kept separate from the int num.
     */
    private String series_id;
    private String stream_icon;
    /**
     * The category is kept by name, not by a category id.
     */
    private String category_name;
    private String plot;
    /**
     * Kept as a string, so it must be parsed before comparing times: as strings "999" sorts after
     * "1000", but Long.parseLong gives 999 before 1000.
     */
    private String last_modified;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean favourite;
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

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    /** The series' cover. */
    public String getStream_icon() {
        return stream_icon;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    /** When the series last changed on the portal, in seconds since 1970. */
    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isParental_control() {
        return parental_control;
    }

    public void setParental_control(boolean parental_control) {
        this.parental_control = parental_control;
    }
}
