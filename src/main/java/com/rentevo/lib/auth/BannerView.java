/*
 * Shows one banner as a full-width, 120dp tall image button, using the bitmap NewsManager holds
 * for the banner's id. It logs the banner's fields and takes its id and placement from the parent
 * NewsView. A BannerClickListener is attached only when a bitmap exists; with no bitmap, banners
 * are switched off in NewsSettings and this view gets no tap handler.
 */
package com.rentevo.lib.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.rentevo.lib.news.Banner;
import com.rentevo.lib.news.NewsManager;
import com.rentevo.lib.news.NewsSettings;
import com.rentevo.lib.util.Utils;

final class BannerView extends ImageButton {
    /**
     * BannerClickListener reads this at tap time for the link and the id.
     */
    Banner banner;
    /**
     * The owning NewsView; BannerClickListener calls its dismissBanner.
     */
    final NewsView parent;

    public BannerView(final NewsView newsView, final Context context,
            final Banner bannerData) {
        super(context);

        this.parent = newsView;
        this.banner = bannerData;

        Utils.log("|======================");
        Utils.log("|BannerIdView !!!!!");
        Utils.log("|Banner Id: " + bannerData.id);
        Utils.log("|priority: " + bannerData.priority);
        Utils.log("|displayVolume: " + bannerData.displayVolume);
        Utils.log("|pushResponseCode: " + bannerData.pushResponseCode);
        Utils.log("|logUrl: " + bannerData.logUrl);
        Utils.log("|Url: " + bannerData.url);
        Utils.log("|======================");

        final Bitmap bannerBitmap = NewsManager.getInstance().getBannerBitmap(
                bannerData.id);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, NewsView.dpToPixels(120));

        // Position 1 pins the banner to the bottom-left. Any other value leaves gravity unset,
        // which FrameLayout places at the top-left.
        if (newsView.position == 1) {
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        }

        setId(newsView.viewId);
        setPadding(0, 0, 0, 0);
        setLayoutParams(params);

        setClickable(true);
        setScaleType(ScaleType.FIT_XY);
        setBackgroundColor(0x5500);
        setImageBitmap(bannerBitmap);
        setLayoutParams((FrameLayout.LayoutParams) getLayoutParams());

        // The view is fully set up by this point, but a missing bitmap turns banners off globally.
        // The early return then leaves the view without a click listener, so taps on it do
        // nothing.
        if (bannerBitmap == null) {
            NewsSettings.bannerEnabled = false;
            return;
        }

        setOnClickListener(new BannerClickListener(this));
    }
}
