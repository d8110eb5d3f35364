/*
 * Writes a usage event to logcat under the tag "EventLogger" as "category / action / label"; the
 * tracker argument is ignored.
 */
package call.love.pink.id.caller.screen;

import android.util.Log;

/**
 * Records a usage event. No analytics service is joined, so the event is logged.
 */
public class EventLogger {

    public static void logEvent(String category, String action, String label, Object tracker) {
        Log.i("EventLogger", category + " / " + action + " / " + label);
    }
}
