// Stand-in for the publisher library's display helper.
package com.rentevo.lib;

import android.content.res.Resources;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** Converts density-independent pixels to pixels of the device's display. */
    public static int dpToPixels(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
