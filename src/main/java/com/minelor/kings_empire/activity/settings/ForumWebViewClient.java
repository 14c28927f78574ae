/*
 * Keeps the forum activity's controls in step with page loads in its web view. The loading view
 * shows when a page starts; when it finishes, the loader hides, the web view appears and refresh
 * is enabled.
 */
package com.minelor.kings_empire.activity.settings;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ForumWebViewClient extends WebViewClient {
	final SettingForumActivity activity;

	ForumWebViewClient(SettingForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.loadingView.hide();
		activity.webView.setVisibility(View.VISIBLE);
		activity.refreshButton.setEnabled(true);
		// Back and forward are checked again after every finished page, so each one disables at
		// its end of the history.
		activity.returnButton.setEnabled(activity.webView.canGoBack());
		activity.forwardButton.setEnabled(activity.webView.canGoForward());
		// currentUrl is taken from the web view rather than from the url parameter.
		activity.currentUrl = activity.webView.getUrl();
		activity.webView.requestFocus();
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingView.show();
		super.onPageStarted(view, url, favicon);
	}
}
