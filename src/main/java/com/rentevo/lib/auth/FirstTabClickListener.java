/*
 * Tab handler that marks the first tab as selected and loads banners[0] into the popup's shared
 * web view.
 */
package com.rentevo.lib.auth;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {
    final NewsPopupView parent;

    FirstTabClickListener(final NewsPopupView popupView) {
        super();

        this.parent = popupView;
    }

    @Override
    public final void onClick(final View v) {
        // Clearing first leaves only one tab selected at a time; the banners array must hold at
        // least one entry.
        parent.clearTabSelection();
        parent.firstTab.setSelected(true);
        parent.webView.loadBanner(parent.banners[0]);
    }
}
