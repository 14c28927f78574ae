// Stand-in for the publisher library's news banner record.
package com.rentevo.lib.news;

import com.rentevo.lib.util.Utils;

public final class Banner {

    public int id;
    public int priority;
    public int displayVolume;
    public int pushResponseCode;
    public String logUrl;
    public String url;
    public boolean displayed;

    public void markDisplayed() {
        displayed = true;
    }

    /** The display log goes to the ad service, which this stand-in does not reach; it is logged. */
    public void sendDisplayLog() {
        Utils.log("banner " + id + " displayed");
    }
}
