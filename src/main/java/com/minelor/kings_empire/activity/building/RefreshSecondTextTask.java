/*
 * Runnable that CastleBuildingItemView.onEvent posts so that refreshSecondText runs on the UI
 * thread.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshSecondTextTask implements Runnable {
	final CastleBuildingItemView castleBuildingItemView;

	RefreshSecondTextTask(CastleBuildingItemView castleBuildingItemView) {
		this.castleBuildingItemView = castleBuildingItemView;
	}

	@Override
	public final void run() {
		castleBuildingItemView.refreshSecondText();
	}
}
