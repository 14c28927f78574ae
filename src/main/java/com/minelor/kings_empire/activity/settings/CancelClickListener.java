/*
 * Dismisses the register dialog when Cancel is tapped; create passes the same dialog as both
 * constructor arguments.
 */
package com.minelor.kings_empire.activity.settings;

import android.view.View;

/**
 * 取消点击监听器.
 */
final class CancelClickListener implements View.OnClickListener {
    final RegisterDialog owner;
    private final RegisterDialog dialog;

    CancelClickListener(RegisterDialog activity, final RegisterDialog dialog) {
        owner = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }

}
