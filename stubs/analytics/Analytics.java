package analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service that receives the SDK's events. It logs one line per event,
 * under the tag "Analytics", with its parameters.
 */
public class Analytics {
    public static void onEvent(String event, Map<String, String> params) {
        Log.i("Analytics", event + " " + params);
    }
}
