// Stand-in for the publisher library's screen helper.
package com.rentevo.lib;

import android.content.res.Resources;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** Converts density-independent pixels to pixels of the device's display. */
    public static int dpToPixels(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
