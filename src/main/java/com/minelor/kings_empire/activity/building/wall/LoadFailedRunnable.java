package com.minelor.kings_empire.activity.building.wall;

/**
 * Posted from onTowerBuildFailed: hides the loader and closes the dialog too.
 */
final class LoadFailedRunnable implements Runnable {
    final WallBuildDialog owner;

    LoadFailedRunnable(WallBuildDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        owner.loadingView.hide();
        owner.dismiss();
    }
}
