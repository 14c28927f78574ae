package com.minelor.kings_empire.activity.building.wall;

/**
 * Shows the header item's speed-up state; skipped while headerItem is still null.
 */
final class StartRunnable implements Runnable {
    final BuildingWallActivity owner;

    StartRunnable(BuildingWallActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        if (owner.headerItem != null) {
            owner.headerItem.showSpeedUp();
        }
    }
}
