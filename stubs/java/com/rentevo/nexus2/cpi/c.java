// Stand-in for the publisher's offer wall (an ad service). It has no offers, so it shows none
// and never reports a gift.
package com.rentevo.nexus2.cpi;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

public final class c {

    private static Activity activity;

    private c() {
    }

    /** Sets up the wall for the activity with the app's ids. */
    public static void a(Activity owner, String user, String appId, String appKey, String channel) {
        activity = owner;
    }

    /** Sets the activity that is told of gifts (an e). */
    public static void a(Activity owner) {
        activity = owner;
    }

    /** Asks for gifts earned; there are none. */
    public static void a() {
    }

    /** The free-gem button opens the wall; with no offers, it is hidden. */
    public static void a(ImageButton button) {
        button.setVisibility(View.INVISIBLE);
    }

    public static void c() {
    }

    public static void f() {
    }

    public static void d() {
        activity = null;
    }
}
