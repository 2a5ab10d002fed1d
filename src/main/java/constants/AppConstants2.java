package constants;

public class AppConstants2 {

    /** The settings page (req_name) that installs a plugin app. */
    public static final String SETTINGS_REQUEST_NAME = "plugin_settings";

    /** The built-in players, as the player settings name them; any other name is a player app's package. */
    public static final String PRIMARY_PLAYER = "Default Player";
    public static final String SECONDARY_PLAYER = "Media Player";
    public static final String TERTIARY_PLAYER = "Video Player";
}
