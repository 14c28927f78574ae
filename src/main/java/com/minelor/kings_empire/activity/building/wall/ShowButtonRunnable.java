package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

/**
 * Shows the repair button again after RepairClickListener hid it.
 */
final class ShowButtonRunnable implements Runnable {
    final BuildingWallSecondListItem owner;

    ShowButtonRunnable(BuildingWallSecondListItem item) {
        owner = item;
    }

    @Override
    public final void run() {
        owner.repairButton.setVisibility(View.VISIBLE);
    }
}
