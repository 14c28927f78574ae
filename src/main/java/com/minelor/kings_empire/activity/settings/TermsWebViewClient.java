/*
 * Drives the terms dialog's loader from web view events. The loading view is shown when a page
 * starts; on finish, the dialog's web view is made visible and the loader is hidden, before the
 * base class handlers run.
 */
package com.minelor.kings_empire.activity.settings;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TermsWebViewClient extends WebViewClient {
	final TermsDialog dialog;

	TermsWebViewClient(TermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		this.dialog.webView.setVisibility(View.VISIBLE);
		this.dialog.loadingView.hide();
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.dialog.loadingView.show();
		super.onPageStarted(view, url, favicon);
	}
}
