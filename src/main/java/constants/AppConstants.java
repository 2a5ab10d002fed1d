package constants;

public class AppConstants {

    /** The sort of the list on screen: 1 default, 2 latest, 3 A-Z, 4 Z-A. */
    public static int selectedSortOption;

    /** The recording plugin app, which records streams for the app. */
    public static final String recordingPluginPackage = "com.ixsalin.iptv.plugin.recording";

    /** The time-shift plugin app, which plays catch-up streams. */
    public static final String mxPluginPackage = "com.ixsalin.iptv.plugin.player";

    /**
     * The cast session while the app casts to a device. No cast device is part of the app, so it
     * stays null and the cast option is not offered.
     */
    public static Object castSession;

    /** The settings page (req_name) that installs a plugin app. */
    public static final String SETTINGS_REQUEST_NAME = "plugin_settings";

    /** The built-in players, as the player settings name them; any other name is a player app's package. */
    public static final String PRIMARY_PLAYER = "Default Player";
    public static final String SECONDARY_PLAYER = "Media Player";
    public static final String TERTIARY_PLAYER = "Video Player";
}
