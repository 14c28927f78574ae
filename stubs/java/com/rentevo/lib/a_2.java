// Stand-in for the publisher library's base activity of the login screen.
package com.rentevo.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Locale;

public class a_2 extends Activity {

    /** The activity that was created last. */
    public static a_2 b_3;

    /** Package name, version name and locale of the client, for the library's services. */
    public String g;
    public String c_3;
    public String d_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_3 = this;
        g = getPackageName();
        try {
            c_3 = getPackageManager().getPackageInfo(g, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            c_3 = "";
        }
        d_3 = Locale.getDefault().toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        b();
    }

    /** Called when this activity comes to the front. */
    public void b() {
        b_3 = this;
    }
}
