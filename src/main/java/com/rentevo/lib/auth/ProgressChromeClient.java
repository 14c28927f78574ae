/*
 * Chrome client attached to each NewsWebView. It keeps a reference to the view but ignores load
 * progress, so progress updates have no visible effect.
 */
package com.rentevo.lib.auth;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    final NewsWebView webView;

    ProgressChromeClient(final NewsWebView v) {
        super();

        this.webView = v;
    }

    @Override
    public final void onProgressChanged(final WebView view,
            final int newProgress) {
    }
}
