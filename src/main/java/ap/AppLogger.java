package ap;

import android.util.Log;

/** The app's event log. No analytics service is behind it: events only go to the log. */
public class AppLogger {

    public static final Companion Companion = new Companion();

    private static final String TAG = "AppLogger";
    private static AppLogger instance;

    public void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static final class Companion {

        private Companion() {
        }

        public synchronized AppLogger getInstance() {
            if (instance == null) {
                instance = new AppLogger();
            }
            return instance;
        }
    }
}
