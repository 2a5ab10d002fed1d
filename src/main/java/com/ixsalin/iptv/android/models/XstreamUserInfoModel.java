/*
 * Holds the account details stored for one playlist connection as a mutable bean. Every field
 * except connection_id is a string, including ports, dates and flags. Each getter returns text
 * exactly as it was set, so any parsing falls to the reader. It does not implement Serializable.
 */
package com.ixsalin.iptv.android.models;

/** The account details kept for a playlist's connection. */
public class XstreamUserInfoModel {

    /**
     * The connection these details belong to; 0 until set.
     */
    private long connection_id;
    private String url;
    private String user_name;
    private String account_status;
    /**
     * A flag kept as text, so a reader must compare the string rather than test a boolean.
     */
    private String is_trial;
    /**
     * A count kept as text; "2" must be parsed to 2 before any arithmetic.
     */
    private String active_connection;
    private String created_at;
    /**
     * Stored as text; nothing here checks that it names a valid zone.
     */
    private String timezone;
    /**
     * The three ports are strings: "8080" needs Integer.parseInt to become 8080, and a non-numeric
     * value makes that call throw NumberFormatException.
     */
    private String port;
    private String https_port;
    private String server_protocol;
    private String rtmp_port;
    /**
     * Two separate fields set independently; nothing here keeps them in step.
     */
    private String timestamp_now;
    private String time_now;
    /**
     * Text, unlike the long expire_date of ConnectionInfoModel; nothing here converts between
     * them.
     */
    private String expiry_date;

    public long getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(long connection_id) {
        this.connection_id = connection_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAccount_status() {
        return account_status;
    }

    public void setAccount_status(String account_status) {
        this.account_status = account_status;
    }

    public String getIs_trial() {
        return is_trial;
    }

    public void setIs_trial(String is_trial) {
        this.is_trial = is_trial;
    }

    public String getActive_connection() {
        return active_connection;
    }

    public void setActive_connection(String active_connection) {
        this.active_connection = active_connection;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getHttps_port() {
        return https_port;
    }

    public void setHttps_port(String https_port) {
        this.https_port = https_port;
    }

    public String getServer_protocol() {
        return server_protocol;
    }

    public void setServer_protocol(String server_protocol) {
        this.server_protocol = server_protocol;
    }

    public String getRtmp_port() {
        return rtmp_port;
    }

    public void setRtmp_port(String rtmp_port) {
        this.rtmp_port = rtmp_port;
    }

    public String getTimestamp_now() {
        return timestamp_now;
    }

    public void setTimestamp_now(String timestamp_now) {
        this.timestamp_now = timestamp_now;
    }

    public String getTime_now() {
        return time_now;
    }

    public void setTime_now(String time_now) {
        this.time_now = time_now;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }
}
