/*
 * Runnable that updates only the warehouse row at adapter position 1, cast to WarehouseItemView.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshItemOneTask implements Runnable {
	final BuildingCommonActivity buildingCommonActivity;

	RefreshItemOneTask(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void run() {
		((WarehouseItemView) buildingCommonActivity.adapter
				.getItem(1)).updateValues();
	}
}
