/*
 * Stores every saved playlist connection and the data loaded for it in one SQLite database,
 * reached through a single shared helper from getInstance. onCreate builds all tables the first
 * time the file is opened. Almost every table points back to a row of connections through
 * connection_id; epg is keyed by the guide channel id instead, and external_players has no key to
 * a connection. Readers run a query and turn each cursor row into a model object. Writers fill
 * ContentValues and insert, update or delete by connection id plus a stream, series or row id. The
 * recent table holds only keys, so the recent lists join it back to channels, movies or series.
 */
package com.ixsalin.iptv.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelModel247;
import com.ixsalin.iptv.android.models.LiveChannelModelforsc;
import com.ixsalin.iptv.android.models.MenuModel;
import com.ixsalin.iptv.android.models.RecordingScheduleModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the saved playlists (connections) and their account details, their channels
 * with their programme guide, movies, series and episodes, their categories, what was played last,
 * player apps, reminders and scheduled recordings.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name of the database; a different name would open a new, empty database, since onCreate
     * builds the tables only in a file that has none.
     */
    private static final String DATABASE_NAME = "iptv.db";
    /**
     * SQLiteOpenHelper calls onCreate only when the file does not exist yet, so an existing
     * install sees a schema change only if this number rises and onUpgrade applies the change.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The one helper handed out by getInstance; it is replaced only when a different application
     * context is passed in.
     */
    private static DatabaseHelper instance;
    /**
     * Always the application context, because getInstance passes nothing else; getInstance
     * compares it to decide whether the cached helper can be reused.
     */
    private final Context context;

    /**
     * Private so that callers go through getInstance and share one helper, and with it one open
     * database.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /** One helper for the running application. */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // The application context lives as long as the process, so the cached helper holds no
        // Activity, and calls from different screens still compare equal below and reuse the same
        // helper.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DatabaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Booleans such as online and onestream are kept as INTEGER 1 or 0 and read back with ==
        // 1. The id of a row here is the connection_id of the rows that belong to that playlist in
        // the other tables.
        db.execSQL("CREATE TABLE connections (id INTEGER PRIMARY KEY AUTOINCREMENT, friendly_name TEXT,"
                + " domain_url TEXT, username TEXT, password TEXT, type TEXT, epg_mode TEXT,"
                + " epg_offset TEXT, group_channel_numbering TEXT, online INTEGER, expire_date INTEGER,"
                + " onestream INTEGER, onestream_token TEXT, is_default_login_profile INTEGER,"
                + " parent_profile_id INTEGER, default_channel TEXT)");
        // Each addXstreamUserInfo call adds a row, so one connection can hold several;
        // getXstreamUserInfo reads only the one with the highest id.
        db.execSQL("CREATE TABLE xstream_user_info (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " connection_id INTEGER, url TEXT, user_name TEXT, account_status TEXT, is_trial TEXT,"
                + " active_connection TEXT, created_at TEXT, timezone TEXT, port TEXT, https_port TEXT,"
                + " server_protocol TEXT, rtmp_port TEXT, timestamp_now TEXT, time_now TEXT, expiry_date TEXT)");
        // start_time and end_time are INTEGER, and isRecording matches rows by connection_id and
        // channel_name.
        db.execSQL("CREATE TABLE recordings (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " show_name TEXT, channel_name TEXT, start_time INTEGER, end_time INTEGER, url TEXT,"
                + " record_path TEXT, pkg_name TEXT, status TEXT)");
        // stream_type: "live" or "24_7"
        db.execSQL("CREATE TABLE channels (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " num INTEGER, name TEXT, stream_id TEXT, stream_type TEXT, stream_icon TEXT,"
                + " epg_channel_id TEXT, link_ts TEXT, link_m3u8 TEXT, user_agent TEXT,"
                + " favourite INTEGER DEFAULT 0, archive INTEGER DEFAULT 0, parental_control INTEGER DEFAULT 0)");
        // Guide rows have no connection_id: they are found only by epg_channel_id, so connections
        // whose channels share a guide id see the same programmes. getEpgList compares start_time
        // and end_time as numbers.
        db.execSQL("CREATE TABLE epg (id INTEGER PRIMARY KEY AUTOINCREMENT, epg_channel_id TEXT,"
                + " start_time INTEGER, end_time INTEGER, programme_title TEXT)");
        // Movies are matched to recent rows by connection_id and stream_id; favourite and
        // parental_control start at 0.
        db.execSQL("CREATE TABLE movies (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " num INTEGER, name TEXT, stream_id TEXT, stream_icon TEXT, category_name TEXT, added TEXT,"
                + " container_extension TEXT, favourite INTEGER DEFAULT 0, parental_control INTEGER DEFAULT 0)");
        // For series the recent table's stream_id holds series_id, and the cover column is read
        // into the model's stream_icon.
        db.execSQL("CREATE TABLE series (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " num INTEGER, name TEXT, series_id TEXT, cover TEXT, category_name TEXT, plot TEXT,"
                + " last_modified TEXT, favourite INTEGER DEFAULT 0, parental_control INTEGER DEFAULT 0)");
        // Episodes hang off a series through connection_id plus series_id, the same pair
        // getEpisodes filters on; watched starts at 0.
        db.execSQL("CREATE TABLE episodes (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " series_id TEXT, episode_id TEXT, title TEXT, season INTEGER, movie_image TEXT,"
                + " container_extension TEXT, watched INTEGER DEFAULT 0)");
        // media_type: "live", "movie" or "series"
        db.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " media_type TEXT, category_name TEXT)");
        // Reminders are listed per connection by start_time and deleted one at a time by id
        // through deleteByUid.
        db.execSQL("CREATE TABLE reminders (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " channel_name TEXT, stream_id TEXT, programme_title TEXT, start_time INTEGER, end_time INTEGER)");
        // stream_type: "live", "24_7", "movie" or "series"
        db.execSQL("CREATE TABLE recent (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " stream_id TEXT, stream_type TEXT, added_at INTEGER)");
        // Player apps are the only table with no connection_id, so the same list applies to every
        // playlist.
        db.execSQL("CREATE TABLE external_players (id INTEGER PRIMARY KEY AUTOINCREMENT, player_name TEXT,"
                + " player_package_name TEXT)");
    }

    /**
     * Runs only when DATABASE_VERSION is higher than the version stored in the file; while the
     * version stays 1 it is not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns all connections in id order, which is insertion order; an empty table gives an empty
     * list, not null.
     */
    public List<ConnectionInfoModel> getConnections() {
        List<ConnectionInfoModel> connections = new ArrayList<>();
        // Null columns selects every column; try-with-resources closes the cursor even if a
        // getColumnIndexOrThrow call throws on a missing column.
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
                m.setParent_profile_id(c.getLong(c.getColumnIndexOrThrow("parent_profile_id")));
                connections.add(m);
            }
        }
        return connections;
    }

    /**
     * Inserts a new row on each call, even when an equal connection exists, and writes the new id
     * back into the model; SQLiteDatabase.insert returns -1 on failure, which then becomes the
     * uid.
     */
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

    /**
     * Changes only this connection's row, looked up by the model's uid; other connections keep
     * whatever default flag they had, and the model is updated to match the stored value.
     */
    public void setDefaultLoginProfile(ConnectionInfoModel m, boolean isDefault) {
        ContentValues v = new ContentValues();
        // ContentValues stores the boolean as 1 or 0, which getConnections turns back into true
        // only for 1.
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

    /**
     * Appends rather than replaces, so repeated logins add rows and getXstreamUserInfo picks the
     * newest by id.
     */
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

    /**
     * The generated row id is stored in the model so the same recording can later be removed with
     * deleteRecording.
     */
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

    /**
     * Removes at most the one row with this id; an unknown id deletes nothing.
     */
    public void deleteRecording(long id) {
        getWritableDatabase().delete("recordings", "id = ?", new String[]{String.valueOf(id)});
    }

    /** The channels of a connection of one stream type ("live" or "24_7"), by number. */
    public List<LiveChannelModel> getChannels(long connectionId, String streamType) {
        return queryChannels("SELECT * FROM channels WHERE connection_id = ? AND stream_type = ? ORDER BY num",
                streamType, String.valueOf(connectionId), streamType);
    }

    /** The channels of a connection played last, newest first. */
    public List<LiveChannelModel> getRecentChannels(long connectionId, String streamType) {
        // The join keeps only recent entries whose channel still exists for the same connection,
        // stream id and type. r.id DESC breaks ties when two entries share an added_at
        // millisecond, so the one inserted later comes first.
        return queryChannels("SELECT c.* FROM recent r JOIN channels c ON c.connection_id = r.connection_id"
                + " AND c.stream_id = r.stream_id AND c.stream_type = r.stream_type"
                + " WHERE r.connection_id = ? AND r.stream_type = ? ORDER BY r.added_at DESC, r.id DESC",
                streamType, String.valueOf(connectionId), streamType);
    }

    /** The live channel of a connection with this stream id, or null. */
    public LiveChannelModel getLiveChannel(long connectionId, String streamId) {
        // When several rows share the stream id, the first returned is used; the type is fixed to
        // "live", so a 24/7 channel with this id is not found.
        List<LiveChannelModel> channels = queryChannels("SELECT * FROM channels WHERE connection_id = ? AND stream_type = 'live'"
                + " AND stream_id = ?", "live", String.valueOf(connectionId), streamId);
        return channels.isEmpty() ? null : channels.get(0);
    }

    /**
     * The varargs are bound to the question marks in order. Columns are looked up by name, so both
     * SELECT * and the joined c.* result map the same way.
     */
    private List<LiveChannelModel> queryChannels(String sql, String streamType, String... args) {
        List<LiveChannelModel> channels = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // "24_7" builds a LiveChannelModel247, anything else the base class; the row's own
                // stream_type column does not affect the choice.
                LiveChannelModel m = "24_7".equals(streamType) ? new LiveChannelModel247() : new LiveChannelModel();
                m.setConnection_id(c.getLong(c.getColumnIndexOrThrow("connection_id")));
                m.setNum(c.getInt(c.getColumnIndexOrThrow("num")));
                m.setName(c.getString(c.getColumnIndexOrThrow("name")));
                m.setStream_id(c.getString(c.getColumnIndexOrThrow("stream_id")));
                m.setStream_type(c.getString(c.getColumnIndexOrThrow("stream_type")));
                m.setStream_icon(c.getString(c.getColumnIndexOrThrow("stream_icon")));
                m.setEpg_channel_id(c.getString(c.getColumnIndexOrThrow("epg_channel_id")));
                m.setLinkTS(c.getString(c.getColumnIndexOrThrow("link_ts")));
                m.setLinkM3u8(c.getString(c.getColumnIndexOrThrow("link_m3u8")));
                m.setUser_agent(c.getString(c.getColumnIndexOrThrow("user_agent")));
                m.setFavourite(c.getInt(c.getColumnIndexOrThrow("favourite")) == 1);
                m.setChannelarchive(c.getInt(c.getColumnIndexOrThrow("archive")) == 1);
                m.setParental_control(c.getInt(c.getColumnIndexOrThrow("parental_control")) == 1);
                channels.add(m);
            }
        }
        return channels;
    }

    /** The programmes of a guide channel by start time; from and to (-1 for none) limit them to a time span. */
    public List<EPGModel> getEpgList(String epgChannelId, long from, long to) {
        List<EPGModel> programmes = new ArrayList<>();
        List<String> args = new ArrayList<>();
        // String.valueOf turns a null id into the text "null", so the bind argument itself is
        // never null.
        args.add(String.valueOf(epgChannelId));
        String where = "epg_channel_id = ?";
        if (from != -1) {
            where += " AND end_time > ?";
            args.add(String.valueOf(from));
        }
        if (to != -1) {
            where += " AND start_time < ?";
            args.add(String.valueOf(to));
        }
        // Reading by position depends on this exact column order: start_time, end_time,
        // programme_title.
        try (Cursor c = getReadableDatabase().query("epg", new String[]{"start_time", "end_time", "programme_title"},
                where, args.toArray(new String[0]), null, null, "start_time")) {
            while (c.moveToNext()) {
                EPGModel m = new EPGModel();
                m.setStart_time(c.getLong(0));
                m.setEnd_time(c.getLong(1));
                m.setProgramme_title(c.getString(2));
                programmes.add(m);
            }
        }
        return programmes;
    }

    /**
     * Updates every channel row of the connection with this stream id, whatever its stream_type,
     * so a live and a 24/7 entry sharing the id change together.
     */
    public void updateFavourite(long connectionId, String streamId, boolean favourite, String name) {
        updateChannel(connectionId, streamId, "favourite", favourite);
    }

    /**
     * Same matching as updateFavourite, but on the archive column that queryChannels maps to
     * setChannelarchive.
     */
    public void updateArchive(long connectionId, String streamId, boolean archive, String name) {
        updateChannel(connectionId, streamId, "archive", archive);
    }

    /**
     * The column name becomes a ContentValues key, so it must be a real column of channels;
     * callers pass only "favourite" or "archive".
     */
    private void updateChannel(long connectionId, String streamId, String column, boolean value) {
        ContentValues v = new ContentValues();
        v.put(column, value);
        getWritableDatabase().update("channels", v, "connection_id = ? AND stream_id = ?",
                new String[]{String.valueOf(connectionId), streamId});
    }

    /** The channel that a connection plays when it opens. */
    public void setDefaultChannel(long connectionId, String streamId) {
        ContentValues v = new ContentValues();
        v.put("default_channel", streamId);
        getWritableDatabase().update("connections", v, "id = ?", new String[]{String.valueOf(connectionId)});
    }

    /**
     * Deleting first keeps one entry per connection, stream and type, and gives a replayed item a
     * fresh added_at so it moves to the front of the recent lists.
     */
    public void addRecent(long connectionId, String streamId, String streamType) {
        removeRecent(connectionId, streamId, streamType);
        ContentValues v = new ContentValues();
        v.put("connection_id", connectionId);
        v.put("stream_id", streamId);
        v.put("stream_type", streamType);
        // Wall-clock milliseconds drive the newest-first order; when two entries share a value,
        // the higher id sorts first.
        v.put("added_at", System.currentTimeMillis());
        getWritableDatabase().insert("recent", null, v);
    }

    /**
     * Needs all three keys to match, so removing a "movie" entry leaves a "series" entry with the
     * same id in place.
     */
    public void removeRecent(long connectionId, String streamId, String streamType) {
        getWritableDatabase().delete("recent", "connection_id = ? AND stream_id = ? AND stream_type = ?",
                new String[]{String.valueOf(connectionId), streamId, streamType});
    }

    /** Whether a recording of the channel is scheduled. */
    public boolean isRecording(long connectionId, String channelName) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT id FROM recordings WHERE connection_id = ? AND channel_name = ?",
                new String[]{String.valueOf(connectionId), channelName})) {
            return c.getCount() > 0;
        }
    }

    /**
     * Players come back in the order they were inserted; an empty table gives an empty list.
     */
    public List<ExternalPlayerModel> getExternalPlayers() {
        List<ExternalPlayerModel> players = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT player_name, player_package_name FROM external_players ORDER BY id", null)) {
            while (c.moveToNext()) {
                ExternalPlayerModel m = new ExternalPlayerModel();
                m.setPlayer_name(c.getString(0));
                m.setPlayer_package_name(c.getString(1));
                players.add(m);
            }
        }
        return players;
    }

    /** The account details of a connection, or null. */
    public XstreamUserInfoModel getXstreamUserInfo(long connectionId) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT * FROM xstream_user_info WHERE connection_id = ? ORDER BY id DESC LIMIT 1",
                new String[]{String.valueOf(connectionId)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            XstreamUserInfoModel m = new XstreamUserInfoModel();
            m.setConnection_id(c.getLong(c.getColumnIndexOrThrow("connection_id")));
            m.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
            m.setUser_name(c.getString(c.getColumnIndexOrThrow("user_name")));
            m.setTimezone(c.getString(c.getColumnIndexOrThrow("timezone")));
            m.setExpiry_date(c.getString(c.getColumnIndexOrThrow("expiry_date")));
            return m;
        }
    }

    /**
     * Movies of one connection ordered by their num column.
     */
    public List<VodModel> getMovies(long connectionId) {
        return getMovies("SELECT * FROM movies WHERE connection_id = ? ORDER BY num", String.valueOf(connectionId));
    }

    /**
     * Shared by the full list and the recent join; the m.* select keeps plain column names, so the
     * lookups by name work for both.
     */
    private List<VodModel> getMovies(String sql, String... args) {
        List<VodModel> movies = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                VodModel m = new VodModel();
                m.setConnection_id(c.getLong(c.getColumnIndexOrThrow("connection_id")));
                m.setNum(c.getInt(c.getColumnIndexOrThrow("num")));
                m.setName(c.getString(c.getColumnIndexOrThrow("name")));
                m.setStream_id(c.getString(c.getColumnIndexOrThrow("stream_id")));
                m.setStream_icon(c.getString(c.getColumnIndexOrThrow("stream_icon")));
                m.setCategory_name(c.getString(c.getColumnIndexOrThrow("category_name")));
                m.setAdded(c.getString(c.getColumnIndexOrThrow("added")));
                m.setContainer_extension(c.getString(c.getColumnIndexOrThrow("container_extension")));
                m.setFavourite(c.getInt(c.getColumnIndexOrThrow("favourite")) == 1);
                m.setParental_control(c.getInt(c.getColumnIndexOrThrow("parental_control")) == 1);
                movies.add(m);
            }
        }
        return movies;
    }

    /**
     * Series of one connection ordered by their num column.
     */
    public List<SeriesModel> getSeries(long connectionId) {
        return getSeries("SELECT * FROM series WHERE connection_id = ? ORDER BY num", String.valueOf(connectionId));
    }

    /**
     * The same mapping serves the full list and the recent join; the cover column is stored
     * through setStream_icon.
     */
    private List<SeriesModel> getSeries(String sql, String... args) {
        List<SeriesModel> series = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                SeriesModel m = new SeriesModel();
                m.setConnection_id(c.getLong(c.getColumnIndexOrThrow("connection_id")));
                m.setNum(c.getInt(c.getColumnIndexOrThrow("num")));
                m.setName(c.getString(c.getColumnIndexOrThrow("name")));
                m.setSeries_id(c.getString(c.getColumnIndexOrThrow("series_id")));
                m.setStream_icon(c.getString(c.getColumnIndexOrThrow("cover")));
                m.setCategory_name(c.getString(c.getColumnIndexOrThrow("category_name")));
                m.setPlot(c.getString(c.getColumnIndexOrThrow("plot")));
                m.setLast_modified(c.getString(c.getColumnIndexOrThrow("last_modified")));
                m.setFavourite(c.getInt(c.getColumnIndexOrThrow("favourite")) == 1);
                m.setParental_control(c.getInt(c.getColumnIndexOrThrow("parental_control")) == 1);
                series.add(m);
            }
        }
        return series;
    }

    /** The movies, then the series, of a connection played last, newest first. */
    public List<BaseModel> getRecentMoviesAndSeries(long connectionId) {
        String id = String.valueOf(connectionId);
        List<BaseModel> items = new ArrayList<>(getMovies("SELECT m.* FROM recent r JOIN movies m"
                + " ON m.connection_id = r.connection_id AND m.stream_id = r.stream_id"
                + " WHERE r.connection_id = ? AND r.stream_type = 'movie' ORDER BY r.added_at DESC, r.id DESC", id));
        items.addAll(getSeries("SELECT s.* FROM recent r JOIN series s"
                + " ON s.connection_id = r.connection_id AND s.series_id = r.stream_id"
                + " WHERE r.connection_id = ? AND r.stream_type = 'series' ORDER BY r.added_at DESC, r.id DESC", id));
        return items;
    }

    /** The episodes of a series by season. */
    public List<SeriesInfoModel.Episodes> getEpisodes(long connectionId, String seriesId) {
        List<SeriesInfoModel.Episodes> episodes = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT episode_id, title, season, movie_image,"
                        + " container_extension, watched FROM episodes WHERE connection_id = ? AND series_id = ?"
                        + " ORDER BY season, id", new String[]{String.valueOf(connectionId), seriesId})) {
            while (c.moveToNext()) {
                SeriesInfoModel.Episodes m = new SeriesInfoModel.Episodes();
                m.setId(c.getString(0));
                m.setTitle(c.getString(1));
                m.setSeason(c.getInt(2));
                m.setMovie_image(c.getString(3));
                m.setContainer_extension(c.getString(4));
                m.setWatched(c.getInt(5) == 1);
                episodes.add(m);
            }
        }
        return episodes;
    }

    /**
     * Updates every movie row of the connection with this stream id.
     */
    public void setMovieFavourite(long connectionId, String streamId, boolean favourite) {
        ContentValues v = new ContentValues();
        v.put("favourite", favourite);
        getWritableDatabase().update("movies", v, "connection_id = ? AND stream_id = ?",
                new String[]{String.valueOf(connectionId), streamId});
    }

    /**
     * Matches on series_id, not stream_id, since series rows have no stream_id column.
     */
    public void setSeriesFavourite(long connectionId, String seriesId, boolean favourite) {
        ContentValues v = new ContentValues();
        v.put("favourite", favourite);
        getWritableDatabase().update("series", v, "connection_id = ? AND series_id = ?",
                new String[]{String.valueOf(connectionId), seriesId});
    }

    /**
     * Categories of the "live" type; getVodMenuList and getShowMenuList use "movie" and "series".
     */
    public List<MenuModel> getChannelMenuList(long connectionId) {
        return getMenuList(connectionId, "live");
    }

    public List<MenuModel> getVodMenuList(long connectionId) {
        return getMenuList(connectionId, "movie");
    }

    public List<MenuModel> getShowMenuList(long connectionId) {
        return getMenuList(connectionId, "series");
    }

    /**
     * Categories come back in insertion order; the connection id and media type are copied from
     * the arguments, and the row id is kept as uid so removeMenuCategory can delete the same row.
     */
    private List<MenuModel> getMenuList(long connectionId, String mediaType) {
        List<MenuModel> menu = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, category_name FROM categories"
                + " WHERE connection_id = ? AND media_type = ? ORDER BY id", new String[]{String.valueOf(connectionId), mediaType})) {
            while (c.moveToNext()) {
                MenuModel m = new MenuModel();
                m.setUid(c.getLong(0));
                m.setConnection_id(connectionId);
                m.setMedia_type(mediaType);
                m.setCategory_name(c.getString(1));
                menu.add(m);
            }
        }
        return menu;
    }

    /**
     * Deletes only the category row by its uid; movies, series or channels carrying that
     * category_name are left unchanged.
     */
    public void removeMenuCategory(MenuModel category) {
        getWritableDatabase().delete("categories", "id = ?", new String[]{String.valueOf(category.getUid())});
    }

    /** The reminders of a connection by start time. */
    public List<LiveChannelModelforsc> getReminders(long connectionId) {
        List<LiveChannelModelforsc> reminders = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, channel_name, stream_id, programme_title, start_time,"
                + " end_time FROM reminders WHERE connection_id = ? ORDER BY start_time", new String[]{String.valueOf(connectionId)})) {
            while (c.moveToNext()) {
                LiveChannelModelforsc m = new LiveChannelModelforsc();
                m.setUid(c.getLong(0));
                m.setConnection_id(connectionId);
                m.setName(c.getString(1));
                m.setStream_id(c.getString(2));
                m.setProgramme_title(c.getString(3));
                m.setStart_time(c.getLong(4));
                m.setEnd_time(c.getLong(5));
                reminders.add(m);
            }
        }
        return reminders;
    }

    /** Deletes the reminder of this id. */
    public void deleteByUid(long uid) {
        getWritableDatabase().delete("reminders", "id = ?", new String[]{String.valueOf(uid)});
    }
}
