/*
 * Calls the owner's refreshConsumption; SoldierItemView.onEvent posts it to the UI thread on a
 * consume_message event.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshConsumptionRunnable implements Runnable {

    final SoldierItemView owner;

    RefreshConsumptionRunnable(SoldierItemView owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.refreshConsumption();
    }
}
