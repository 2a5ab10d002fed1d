package plugin;

import com.brstore.purple16.R;

/** The ids of the views that the app's dialogs share with the libraries' layouts. */
public final class PluginUtils {

    private PluginUtils() {
    }

    public static final class id {

        /** A dialog's title. */
        public static final int title = R.id.title;

        private id() {
        }
    }
}
