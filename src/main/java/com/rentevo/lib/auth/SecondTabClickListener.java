package com.rentevo.lib.auth;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {
    final NewsPopupView parent;

    SecondTabClickListener(final NewsPopupView popupView) {
        super();

        this.parent = popupView;
    }

    @Override
    public final void onClick(final View v) {
        // Clearing first leaves only one tab selected at a time; the banners array must hold at
        // least two entries.
        parent.clearTabSelection();
        parent.secondTab.setSelected(true);
        parent.webView.loadBanner(parent.banners[1]);
    }
}
