// Stand-in for the analytics event service: it sends nothing and logs the event.
package com.analytics.event;

import android.content.Context;
import android.util.Log;

public final class EventTracker {

    private EventTracker() {
    }

    public static void logEvent(Context context, String event, String value) {
        Log.d("analytics", event + ": " + value);
    }
}
