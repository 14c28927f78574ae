// Stand-in for the publisher library's licence (DRM) settings.
package com.rentevo.lib.drm;

import android.content.Context;

public final class DrmSettings {

    static final String PREFS = "drm";

    private DrmSettings() {
    }

    public static boolean isTestServer() {
        return false;
    }

    /** 1 is the IDC server, any other value the AWS one. */
    public static int getServerType() {
        return 0;
    }

    public static void setTermsAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("terms_agreed", agreed).commit();
    }
}
