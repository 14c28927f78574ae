// Stand-in for the publisher library's news popup controller. News popups come from an ad
// service, so this stand-in registers them and shows none.
package com.rentevo.lib.news;

import android.app.Activity;
import android.content.Context;

import com.rentevo.lib.util.Utils;

public final class h {

    private h() {
    }

    /** Registers popup id for the activity, at the given position. */
    public static void a(Activity activity, int id, int position, int order) {
        Utils.log("news " + id + " registered");
    }

    /** Sets the query string sent with news links; the last argument is the client's info. */
    public static void a(Context context, String user, String server, String channel, String info) {
        NewsManager.getInstance().queryString = "info=" + android.net.Uri.encode(info);
    }

    /** Shows popup id if the service has news for it; it has none. */
    public static void a(int id) {
        Utils.log("no news for " + id);
    }

    public static void b() {
        NewsManager.getInstance().queryString = "";
    }
}
