// Stand-in for the analytics and crash-report service: it sends nothing and logs what it gets.
package com.c.a;

import android.content.Context;
import android.util.Log;

public final class a {

    private static final String TAG = "analytics";

    private a() {
    }

    /** A screen is created. */
    public static void c(Context context) {
        Log.d(TAG, "create " + context.getClass().getSimpleName());
    }

    /** A screen comes to the front. */
    public static void b(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    /** A screen leaves the front. */
    public static void a(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    /** A crash, with its stack trace. */
    public static void a(Context context, String stackTrace) {
        Log.e(TAG, stackTrace);
    }

    /** An event with its value. */
    public static void a(Context context, String event, String value) {
        Log.d(TAG, event + ": " + value);
    }
}
