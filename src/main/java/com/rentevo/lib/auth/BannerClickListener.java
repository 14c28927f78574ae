/*
 * Handles taps on a banner image by reading the banner's logUrl. A URL containing "close-pass"
 * dismisses the banner and sends event 70 with that URL. Any other URL is opened outside the app
 * with the news query string and the banner id appended.
 */
package com.rentevo.lib.auth;

import android.content.Context;
import android.view.View;

import com.rentevo.lib.manager.EventManager;
import com.rentevo.lib.news.NewsManager;
import com.rentevo.lib.util.Utils;

final class BannerClickListener implements View.OnClickListener {
    final BannerView view;

    BannerClickListener(final BannerView view) {
        super();

        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        final Context context = view.getContext();
        final String linkUrl = view.banner.logUrl;

        // A banner with no logUrl ignores taps.
        if (linkUrl != null) {
            Utils.log("Banner Click : " + linkUrl);

            if (linkUrl.contains("close-pass")) {
                view.parent.dismissBanner();
                EventManager.getInstance().sendEvent(
                        70, linkUrl);
            } else {
                // Builds <logUrl>?<queryString>&BANNER_ID=<id>; for banner id 7 the opened URL
                // ends in &BANNER_ID=7.
                Utils.openUrl(context, new StringBuilder(String.valueOf(linkUrl)).append("?")
                        .append(NewsManager.getInstance().getQueryString())
                        .append("&BANNER_ID=")
                        .append(view.banner.id).toString());
            }
        }
    }
}
