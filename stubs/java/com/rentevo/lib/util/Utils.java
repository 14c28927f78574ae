// Stand-in for the publisher library's utilities: logging and opening a link.
package com.rentevo.lib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class Utils {

    private Utils() {
    }

    public static void log(String message) {
        Log.d("lib", message);
    }

    /** Opens the link in the device's browser. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log("no browser for " + url);
        }
    }
}
