// Stand-in for the publisher library's news manager. News and banners come from an ad service,
// which this stand-in does not reach, so it holds no banner images.
package com.rentevo.lib.news;

import android.graphics.Bitmap;

public final class NewsManager {

    private static final NewsManager instance = new NewsManager();

    String queryString = "";

    private NewsManager() {
    }

    public static NewsManager getInstance() {
        return instance;
    }

    /** The query string the game gave through h.a(Context, ...), appended to banner links. */
    public String getQueryString() {
        return queryString;
    }

    public Bitmap getBannerBitmap(int id) {
        return null;
    }
}
