package constants;

public class AppConstants {

    /** The sort of the list on screen: 1 default, 2 latest, 3 A-Z, 4 Z-A. */
    public static int selectedSortOption;

    /** The recording plugin app, which records streams for the app. */
    public static final String recordingPluginPackage = "com.ixsalin.iptv.plugin.recording";
}
