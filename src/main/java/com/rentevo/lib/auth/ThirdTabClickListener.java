package com.rentevo.lib.auth;

import android.view.View;

final class ThirdTabClickListener implements View.OnClickListener {
    final NewsPopupView parent;

    ThirdTabClickListener(final NewsPopupView popupView) {
        super();

        this.parent = popupView;
    }

    @Override
    public final void onClick(final View v) {
        // Clearing first leaves only one tab selected at a time; the banners array must hold at
        // least three entries.
        parent.clearTabSelection();
        parent.thirdTab.setSelected(true);
        parent.webView.loadBanner(parent.banners[2]);
    }
}
