package constants;

public class AppConstants {

    /** The sort of the list on screen: 1 default, 2 latest, 3 A-Z, 4 Z-A. */
    public static int selectedSortOption;

    /** The recording plugin app, which records streams for the app. */
    public static final String recordingPluginPackage = "com.ixsalin.iptv.plugin.recording";

    /** The time-shift plugin app, which plays catch-up streams. */
    public static final String mxPluginPackage = "com.ixsalin.iptv.plugin.player";

    /**
     * The cast session while the app casts to a device. No cast device is rebuilt here (README),
     * so it stays null and the cast option is not offered.
     */
    public static Object castSession;
}
