package ap;

import android.app.Activity;
import android.util.Log;

/** Screen and action events. No analytics service is behind it: events only go to the log. */
public class EventTracker {

    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String category, String action) {
        Log.i(TAG, category + ": " + action);
    }

    public static void logEvent(String event, Activity activity) {
        Log.i(TAG, event + " (" + activity.getClass().getSimpleName() + ")");
    }
}
