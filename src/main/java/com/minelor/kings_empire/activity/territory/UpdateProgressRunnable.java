/*
 * Refreshes a village row's progress number to the village's current capacity; VillageItemView
 * posts it to the UI thread on each event from its village.
 */
package com.minelor.kings_empire.activity.territory;

final class UpdateProgressRunnable implements Runnable {
	final VillageItemView itemView;

	UpdateProgressRunnable(VillageItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void run() {
		itemView.progressValue.setText(String
				.valueOf(itemView.village.currentCapacity));
	}
}
