/*
 * Holds one saved playlist connection as a mutable bean. Each getter returns its field and each
 * setter stores its argument unchanged, with no checks and no defaults beyond Java's: null for
 * strings, 0 for longs and false for booleans. It implements Serializable, and its fields are only
 * strings and primitives, so a whole instance can go through Java serialization.
 */
package com.ixsalin.iptv.android.models;

import java.io.Serializable;

/** A saved playlist: the portal it signs in to and how. */
public class ConnectionInfoModel implements Serializable {

    /**
     * The connection's id; a fresh instance reads 0 until setUid is called.
     */
    private long uid;
    private String friendly_name;
    /**
     * Stored exactly as given, so a trailing slash or a missing scheme is kept and left to whoever
     * reads it.
     */
    private String domain_url;
    private String username;
    private String password;
    /**
     * A free string: nothing here restricts which playlist kinds it may name.
     */
    private String type;
    private String epg_mode;
    /**
     * The guide offset is a string, so a reader must parse it before using it as a number, for
     * example "2" into 2.
     */
    private String epg_offset;
    private String group_channel_numbering;
    private boolean online;
    /**
     * A long with no unit fixed here; a value never set reads 0, the same as a stored 0.
     */
    private long expire_date;
    /**
     * The flag and its token are set separately; nothing here clears the token when the flag goes
     * false.
     */
    private boolean oneStream;
    private String oneStreamToken;
    private boolean is_default_login_profile;
    private long parent_profile_id;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getFriendly_name() {
        return friendly_name;
    }

    public void setFriendly_name(String friendly_name) {
        this.friendly_name = friendly_name;
    }

    public String getDomain_url() {
        return domain_url;
    }

    public void setDomain_url(String domain_url) {
        this.domain_url = domain_url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEpg_mode() {
        return epg_mode;
    }

    public void setEpg_mode(String epg_mode) {
        this.epg_mode = epg_mode;
    }

    public String getEpg_offset() {
        return epg_offset;
    }

    public void setEpg_offset(String epg_offset) {
        this.epg_offset = epg_offset;
    }

    public String getGroup_channel_numbering() {
        return group_channel_numbering;
    }

    public void setGroup_channel_numbering(String group_channel_numbering) {
        this.group_channel_numbering = group_channel_numbering;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public long getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    public boolean getOneStream() {
        return oneStream;
    }

    public void setOneStream(boolean oneStream) {
        this.oneStream = oneStream;
    }

    public String getOneStreamToken() {
        return oneStreamToken;
    }

    public void setOneStreamToken(String oneStreamToken) {
        this.oneStreamToken = oneStreamToken;
    }

    public boolean getIs_default_login_profile() {
        return is_default_login_profile;
    }

    public void setIs_default_login_profile(boolean is_default_login_profile) {
        this.is_default_login_profile = is_default_login_profile;
    }

    /** The connection whose account details a profile of a multi-profile account uses. */
    public long getParent_profile_id() {
        return parent_profile_id;
    }

    /**
     * Defaults to 0 when no parent profile has been set.
     */
    public void setParent_profile_id(long parent_profile_id) {
        this.parent_profile_id = parent_profile_id;
    }
}
