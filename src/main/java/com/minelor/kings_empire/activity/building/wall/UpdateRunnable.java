package com.minelor.kings_empire.activity.building.wall;

/**
 * Refreshes the header item; headerItem must already be set.
 */
final class UpdateRunnable implements Runnable {
    final BuildingWallActivity owner;

    UpdateRunnable(BuildingWallActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.headerItem.refresh();
    }
}
