package com.minelor.kings_empire.activity.building.wall;

/**
 * Shows the header item's upgrade state; skipped while headerItem is still null.
 */
final class ResumeRunnable implements Runnable {
    final BuildingWallActivity owner;

    ResumeRunnable(BuildingWallActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        if (owner.headerItem != null) {
            owner.headerItem.showUpgrade();
        }
    }
}
