package com.minelor.kings_empire.activity.building.wall;

/**
 * Posted from onTowerBuilt: hides the loader and closes the dialog.
 */
final class LoadSuccessRunnable implements Runnable {
    final WallBuildDialog owner;

    LoadSuccessRunnable(WallBuildDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        owner.loadingView.hide();
        owner.dismiss();
    }
}
