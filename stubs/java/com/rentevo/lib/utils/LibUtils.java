// Stand-in for the publisher library's utilities: logging and the device locale.
package com.rentevo.lib.utils;

import android.util.Log;

import java.util.Locale;

public final class LibUtils {

    private LibUtils() {
    }

    public static void log(String message) {
        Log.d("lib", message);
    }

    /** The default locale in Locale.toString() form, e.g. "ko_KR". */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }
}
