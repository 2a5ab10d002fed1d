package reporting;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.RemoteConfigModel;

/** Channel problem reports. */
public class ChannelReporter {

    /** Whether the remote config turns channel reporting on. */
    public static boolean isEnabled() {
        RemoteConfigModel config = MyApplication.getRemoteConfig();
        return config != null && "true".equalsIgnoreCase(config.getChannel_reporting());
    }
}
