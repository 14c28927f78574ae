/*
 * When run, calls the owner's refreshConsume, so that refresh can be posted to a thread's message
 * queue.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshBuildingRunnable implements Runnable {

    final AcademyItemView owner;

    RefreshBuildingRunnable(AcademyItemView owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.refreshConsume();
    }
}
