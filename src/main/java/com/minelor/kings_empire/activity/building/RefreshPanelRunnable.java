/*
 * When run, calls the owner's refresh, so that refresh can be posted to a thread's message queue.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshPanelRunnable implements Runnable {

    final AcademyItemView owner;

    RefreshPanelRunnable(AcademyItemView owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.refresh();
    }
}
