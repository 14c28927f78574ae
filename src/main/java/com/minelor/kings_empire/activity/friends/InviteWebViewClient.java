package com.minelor.kings_empire.activity.friends;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the invite login pages in the screen's WebView and shows the page once it has loaded.
 */
final class InviteWebViewClient extends WebViewClient {
	final FriendsInvateWebviewActivity activity;

	InviteWebViewClient(FriendsInvateWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.loadingView.hide();
		activity.webView.setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}
}
