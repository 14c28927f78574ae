/*
 * On dismiss, has the dialog's gallery adapter refresh its views once and then drops the dialog's
 * reference to it.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    final WallBuildDialog owner;

    DismissListener(WallBuildDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.itemAdapter.refreshViews();
        owner.itemAdapter = null;
    }
}
