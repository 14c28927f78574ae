package com.minelor.kings_empire.activity.building;

final class LoadHelperTask implements Runnable {
	final BuildingCommonActivity buildingCommonActivity;

	LoadHelperTask(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void run() {
		// Runnable wrapper so headerItem.showSpeedUp() can be posted to the UI thread.
		buildingCommonActivity.headerItem.showSpeedUp();
	}
}
