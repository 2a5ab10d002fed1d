package constants;

public class AppConstants2 {

    /** The settings page (req_name) that installs the recording plugin. */
    public static final String RECORDING_REQUEST_NAME = "recording_plugin";
}
