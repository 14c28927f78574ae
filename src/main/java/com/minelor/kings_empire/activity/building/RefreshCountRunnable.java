/*
 * Writes the owner's current soldier count into soldierCountView; SoldierItemView.onEvent posts it
 * to the UI thread on a soldier_count event.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshCountRunnable implements Runnable {

    final SoldierItemView owner;

    RefreshCountRunnable(SoldierItemView owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.soldierCountView.setText(String.valueOf(owner.soldier.getCount()));
    }
}
