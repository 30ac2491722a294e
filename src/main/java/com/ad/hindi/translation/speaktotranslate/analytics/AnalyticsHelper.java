/*
 * Writes analytics events as info lines under the tag "Analytics" through one lazily created
 * shared instance. Screen events also carry the activity's simple class name.
 */
package com.ad.hindi.translation.speaktotranslate.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Records screen and tap events in the log. */
public class AnalyticsHelper {

    private static AnalyticsHelper instance;

    public static AnalyticsHelper getAnalyticsHelper(Context context) {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public void logScreenEvent(String screenName, Activity activity) {
        Log.i("Analytics", "screen " + screenName + " (" + activity.getClass().getSimpleName() + ")");
    }

    public void logTapEvent(String name) {
        Log.i("Analytics", "tap " + name);
    }
}
