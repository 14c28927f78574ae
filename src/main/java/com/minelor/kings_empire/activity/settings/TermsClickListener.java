/*
 * Opens the terms dialog through the register dialog when the underlined terms text is tapped.
 */
package com.minelor.kings_empire.activity.settings;

import android.view.View;

/**
 * 游戏条款点击监听器.
 */
final class TermsClickListener implements View.OnClickListener {
    final RegisterDialog owner;

    TermsClickListener(RegisterDialog activity) {
        owner = activity;
    }

    @Override
    public final void onClick(final View v) {
        owner.showConfirmDialog();
    }
}
