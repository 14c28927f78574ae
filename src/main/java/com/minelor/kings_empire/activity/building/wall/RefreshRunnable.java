/*
 * Redraws the wall screen's second item repair state, then reloads the third item's equipment
 * adapter.
 */
package com.minelor.kings_empire.activity.building.wall;

final class RefreshRunnable implements Runnable {
    final BuildingWallActivity owner;

    RefreshRunnable(BuildingWallActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.secondItem.refreshRepairState();
        owner.thirdItem.loadEquipmentAdapter();
    }
}
