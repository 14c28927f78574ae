/*
 * A Runnable that is posted with a delay after a page asks to close; when it runs, it closes the
 * NewsView that owns the web view.
 */
package com.rentevo.lib.auth;

final class CloseTask implements Runnable {
    final NewsWebViewClient client;

    CloseTask(final NewsWebViewClient client) {
        super();

        this.client = client;
    }

    @Override
    public final void run() {
        client.webView.parent.close();
    }
}
