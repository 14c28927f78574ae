/*
 * A WebView that shows banner pages inside a NewsView, with JavaScript on, a fully transparent
 * background, and NewsWebViewClient and ProgressChromeClient attached. Pages should be loaded
 * through loadBanner, because the client reads the stored banner when a page finishes and when a
 * link is tapped.
 */
package com.rentevo.lib.auth;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.rentevo.lib.news.Banner;

final class NewsWebView extends WebView {
    Context context;

    Banner banner;
    /**
     * NewsWebViewClient creates this on first use and reuses it to build every outgoing URL.
     */
    StringBuffer urlBuffer;
    final NewsView parent;

    public NewsWebView(final NewsView newsView, final Context context) {
        super(context);

        this.parent = newsView;
        this.context = context;

        getSettings().setJavaScriptEnabled(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setWebViewClient(new NewsWebViewClient(this));
        setWebChromeClient(new ProgressChromeClient(this));

        setBackgroundColor(0);

        setId(newsView.viewId);
    }

    public final void loadBanner(
            final Banner data) {
        banner = data;

        loadUrl(banner.url);
    }
}
