package com.minelor.kings_empire.activity.building;

final class StopHelperTask implements Runnable {
	final BuildingCommonActivity buildingCommonActivity;

	StopHelperTask(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void run() {
		// Runnable wrapper so headerItem.showUpgrade() can be posted to the UI thread.
		buildingCommonActivity.headerItem.showUpgrade();
	}
}
