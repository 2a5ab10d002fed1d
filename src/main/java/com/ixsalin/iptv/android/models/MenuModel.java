/*
 * Holds one menu category as a mutable bean: its id, owning connection, media type and display
 * name, each stored and returned unchanged.
 */
package com.ixsalin.iptv.android.models;

/** A category of a playlist's menu: of its channels ("live"), movies ("movie") or series ("series"). */
public class MenuModel extends BaseModel {

    /**
     * The category's id; reads 0 on a fresh instance.
     */
    private long uid;
    private long connection_id;
    /**
     * A free string: nothing here rejects a value other than the three listed above.
     */
    private String media_type;
    private String category_name;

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

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
