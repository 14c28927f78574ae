// Stand-in for the publisher library's news settings.
package com.rentevo.lib.news;

public final class NewsSettings {

    public static boolean bannerEnabled = true;

    /** Milliseconds between a close-pass link and the popup closing. */
    public static long closeDelay = 1000;

    private NewsSettings() {
    }
}
