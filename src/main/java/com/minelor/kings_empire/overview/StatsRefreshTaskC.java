/*
 * Updates the three text labels of a ResourceItemView from its resource's current values, leaving
 * them unchanged if the resource is null.
 */
package com.minelor.kings_empire.overview;

final class StatsRefreshTaskC implements Runnable {
    final ResourceItemView owner;

    StatsRefreshTaskC(ResourceItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.resource != null) {
            this.owner.count.setText(String.valueOf(this.owner.resource.count));
            // The hourly increase is shown with a slash appended, so 8 becomes "8/".
            this.owner.efficiency.setText(new StringBuilder(String.valueOf(String.valueOf(this.owner.resource.increasePerHour))).append("/").toString());
            this.owner.workerCount.setText(String.valueOf(this.owner.resource.workerCount));
        }
    }
}
