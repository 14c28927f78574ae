/*
 * Drives the news popup while banner pages load. When a page starts, it shows a loading indicator
 * and schedules ShowContentTask for two seconds later. When the page finishes, it hides the
 * indicator, shows and refreshes the content, and logs the banner as displayed; a load error shows
 * a toast and tells the NewsView. Every link tap is intercepted: a close link schedules CloseTask,
 * and any other link opens outside the web view. The web view must be a direct child of a
 * NewsPopupView, or the casts on getParent fail.
 */
package com.rentevo.lib.auth;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.rentevo.lib.manager.EventManager;
import com.rentevo.lib.news.NewsManager;
import com.rentevo.lib.news.NewsSettings;
import com.rentevo.lib.util.Utils;

final class NewsWebViewClient extends WebViewClient {
    final NewsWebView webView;

    /**
     * It is non-null from construction, and onPageStarted does its scheduling only while it is
     * non-null.
     */
    ProgressDialog progressDialog;

    NewsWebViewClient(final NewsWebView v) {
        super();

        this.webView = v;
        this.progressDialog = new ProgressDialog(v.getContext());
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // remove loading view
        ((NewsPopupView) webView.getParent()).hideLoading();
        // ShowContentTask does this too, so the content appears on whichever happens first: the
        // page finishing or the two-second timer.
        webView.parent.contentView.setVisibility(View.VISIBLE);

        ((NewsPopupView) webView.getParent()).refresh();

        // This needs a banner set by loadBanner; for a page loaded any other way, banner is null
        // here.
        webView.banner.markDisplayed();
        webView.banner.sendDisplayLog();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url,
            final Bitmap favicon) {
        System.out.println("+-------------------------------");
        System.out.println("|\tonPageStarted  url:  " + url);
        System.out.println("+-------------------------------");

        if (progressDialog != null) {
            final ShowContentTask showContentTask = new ShowContentTask(this);

            // A 2000 ms fallback on the NewsView's handler: the content is made visible even if
            // the page has not finished by then.
            webView.parent.handler.postDelayed(showContentTask, 2000);
            ((NewsPopupView) webView.getParent()).showLoading();
        }
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode,
            final String description, final String failingUrl) {
        Toast.makeText(
                webView.context,
                new StringBuilder("Oh no! ").append(description).toString(),
                Toast.LENGTH_SHORT).show();

        // After the toast, the failure is passed on to the owning NewsView.
        webView.parent.onLoadFailed();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
            final String url) {
        if (url.contains("close-pass")) {
            EventManager.getInstance().sendEvent(
                    70, url);

            final CloseTask closeTask = new CloseTask(this);

            // The close waits NewsSettings.closeDelay milliseconds on the NewsView's handler
            // instead of happening at once.
            webView.parent.handler.postDelayed(closeTask,
                    NewsSettings.closeDelay);
        } else {
            if (webView.urlBuffer == null) {
                webView.urlBuffer = new StringBuffer();
            }

            webView.urlBuffer.length();
            // The buffer is cleared and refilled, so one buffer serves every link.
            webView.urlBuffer.delete(0, webView.urlBuffer.length());
            webView.urlBuffer.append(url);
            // Any other link is opened externally, with BANNER_ID and the query string joined on
            // with '?' or '&'.
            webView.urlBuffer.append(url.indexOf('?') < 0 ? "?BANNER_ID=" : "&BANNER_ID=")
                    .append(webView.banner.id);
            // For a url u without '?' and banner id 7, the result is u?BANNER_ID=7&<queryString>;
            // if u already has a '?', it is u&BANNER_ID=7&<queryString>.
            webView.urlBuffer.append("&").append(NewsManager.getInstance().getQueryString());

            Utils.openUrl(webView.getContext(), webView.urlBuffer.toString());
        }

        // Returning true means the web view never follows a link itself, whichever branch ran.
        return true;
    }
}
