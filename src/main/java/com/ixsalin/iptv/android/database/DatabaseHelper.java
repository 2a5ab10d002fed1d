package com.ixsalin.iptv.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RecordingScheduleModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;

import java.util.ArrayList;
import java.util.List;

/** The app's database: the saved playlists (connections), their account details and the scheduled recordings. */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "iptv.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;
    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /** One helper for the running application. */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DatabaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE connections (id INTEGER PRIMARY KEY AUTOINCREMENT, friendly_name TEXT,"
                + " domain_url TEXT, username TEXT, password TEXT, type TEXT, epg_mode TEXT,"
                + " epg_offset TEXT, group_channel_numbering TEXT, online INTEGER, expire_date INTEGER,"
                + " onestream INTEGER, onestream_token TEXT, is_default_login_profile INTEGER)");
        db.execSQL("CREATE TABLE xstream_user_info (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " connection_id INTEGER, url TEXT, user_name TEXT, account_status TEXT, is_trial TEXT,"
                + " active_connection TEXT, created_at TEXT, timezone TEXT, port TEXT, https_port TEXT,"
                + " server_protocol TEXT, rtmp_port TEXT, timestamp_now TEXT, time_now TEXT, expiry_date TEXT)");
        db.execSQL("CREATE TABLE recordings (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " show_name TEXT, channel_name TEXT, start_time INTEGER, end_time INTEGER, url TEXT,"
                + " record_path TEXT, pkg_name TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<ConnectionInfoModel> getConnections() {
        List<ConnectionInfoModel> connections = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("connections", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                ConnectionInfoModel m = new ConnectionInfoModel();
                m.setUid(c.getLong(c.getColumnIndexOrThrow("id")));
                m.setFriendly_name(c.getString(c.getColumnIndexOrThrow("friendly_name")));
                m.setDomain_url(c.getString(c.getColumnIndexOrThrow("domain_url")));
                m.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
                m.setPassword(c.getString(c.getColumnIndexOrThrow("password")));
                m.setType(c.getString(c.getColumnIndexOrThrow("type")));
                m.setEpg_mode(c.getString(c.getColumnIndexOrThrow("epg_mode")));
                m.setEpg_offset(c.getString(c.getColumnIndexOrThrow("epg_offset")));
                m.setGroup_channel_numbering(c.getString(c.getColumnIndexOrThrow("group_channel_numbering")));
                m.setOnline(c.getInt(c.getColumnIndexOrThrow("online")) == 1);
                m.setExpire_date(c.getLong(c.getColumnIndexOrThrow("expire_date")));
                m.setOneStream(c.getInt(c.getColumnIndexOrThrow("onestream")) == 1);
                m.setOneStreamToken(c.getString(c.getColumnIndexOrThrow("onestream_token")));
                m.setIs_default_login_profile(c.getInt(c.getColumnIndexOrThrow("is_default_login_profile")) == 1);
                connections.add(m);
            }
        }
        return connections;
    }

    public void addConnection(ConnectionInfoModel m) {
        ContentValues v = new ContentValues();
        v.put("friendly_name", m.getFriendly_name());
        v.put("domain_url", m.getDomain_url());
        v.put("username", m.getUsername());
        v.put("password", m.getPassword());
        v.put("type", m.getType());
        v.put("epg_mode", m.getEpg_mode());
        v.put("epg_offset", m.getEpg_offset());
        v.put("group_channel_numbering", m.getGroup_channel_numbering());
        v.put("online", m.getOnline());
        v.put("expire_date", m.getExpire_date());
        v.put("onestream", m.getOneStream());
        v.put("onestream_token", m.getOneStreamToken());
        v.put("is_default_login_profile", m.getIs_default_login_profile());
        m.setUid(getWritableDatabase().insert("connections", null, v));
    }

    public void setDefaultLoginProfile(ConnectionInfoModel m, boolean isDefault) {
        ContentValues v = new ContentValues();
        v.put("is_default_login_profile", isDefault);
        getWritableDatabase().update("connections", v, "id = ?", new String[]{String.valueOf(m.getUid())});
        m.setIs_default_login_profile(isDefault);
    }

    /** The id of the newest connection with this name and URL, or -1. */
    public long getConnectionId(String friendlyName, String domainUrl) {
        try (Cursor c = getReadableDatabase().query("connections", new String[]{"id"},
                "friendly_name = ? AND domain_url = ?", new String[]{friendlyName, domainUrl},
                null, null, "id DESC", "1")) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    public void addXstreamUserInfo(XstreamUserInfoModel m) {
        ContentValues v = new ContentValues();
        v.put("connection_id", m.getConnection_id());
        v.put("url", m.getUrl());
        v.put("user_name", m.getUser_name());
        v.put("account_status", m.getAccount_status());
        v.put("is_trial", m.getIs_trial());
        v.put("active_connection", m.getActive_connection());
        v.put("created_at", m.getCreated_at());
        v.put("timezone", m.getTimezone());
        v.put("port", m.getPort());
        v.put("https_port", m.getHttps_port());
        v.put("server_protocol", m.getServer_protocol());
        v.put("rtmp_port", m.getRtmp_port());
        v.put("timestamp_now", m.getTimestamp_now());
        v.put("time_now", m.getTime_now());
        v.put("expiry_date", m.getExpiry_date());
        getWritableDatabase().insert("xstream_user_info", null, v);
    }

    public void addRecording(RecordingScheduleModel m) {
        ContentValues v = new ContentValues();
        v.put("connection_id", m.getConnection_id());
        v.put("show_name", m.getShowName());
        v.put("channel_name", m.getChannelName());
        v.put("start_time", m.getStartTime());
        v.put("end_time", m.getEndTime());
        v.put("url", m.getUrl());
        v.put("record_path", m.getRecordpath());
        v.put("pkg_name", m.getPkgname());
        v.put("status", m.getStatus());
        m.setUid(getWritableDatabase().insert("recordings", null, v));
    }

    public void deleteRecording(long id) {
        getWritableDatabase().delete("recordings", "id = ?", new String[]{String.valueOf(id)});
    }
}
