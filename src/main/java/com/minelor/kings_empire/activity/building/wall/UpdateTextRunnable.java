/*
 * Ends a pending repair request on the UI thread: hides the loader, shows the repair button again
 * and has the second list item redraw its wall info.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

final class UpdateTextRunnable implements Runnable {
    private final String text;
    final BuildingWallSecondListItem owner;

    UpdateTextRunnable(BuildingWallSecondListItem item, String paramString) {
        owner = item;
        text = paramString;
    }

    @Override
    public final void run() {
        owner.loadingView.hide();
        owner.repairButton.setVisibility(View.VISIBLE);
        owner.updateWallInfo();
    }
}
