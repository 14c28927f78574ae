/*
 * The timed fallback that onPageStarted posts: after two seconds it shows the popup content and
 * refreshes the popup, even if the page is still loading.
 */
package com.rentevo.lib.auth;

import android.view.View;

final class ShowContentTask implements Runnable {
    final NewsWebViewClient client;

    ShowContentTask(final NewsWebViewClient client) {
        super();

        this.client = client;
    }

    @Override
    public final void run() {
        client.webView.parent.contentView.setVisibility(View.VISIBLE);

        ((NewsPopupView) client.webView.getParent()).refresh();
    }
}
