/*
 * Re-runs the owner's refreshView; SoldierItemView.onEvent posts it to the UI thread on a
 * soldier_duration event.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshDurationRunnable implements Runnable {

    final SoldierItemView owner;

    RefreshDurationRunnable(SoldierItemView owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.refreshView();
    }
}
