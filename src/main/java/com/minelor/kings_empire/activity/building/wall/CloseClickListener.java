/*
 * Closes the wall build dialog when its close button is tapped, which also runs the dialog's
 * dismiss listener.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final WallBuildDialog owner;

    CloseClickListener(WallBuildDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View paramView) {
        owner.dismiss();
    }
}
