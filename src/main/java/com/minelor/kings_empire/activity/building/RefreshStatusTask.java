/*
 * Runnable that redraws the building activity's workerListItem by calling its refresh.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshStatusTask implements Runnable {
	final BuildingCommonActivity buildingCommonActivity;

	RefreshStatusTask(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void run() {
		buildingCommonActivity.workerListItem.refresh();
	}
}
