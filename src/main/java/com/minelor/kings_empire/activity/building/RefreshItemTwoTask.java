/*
 * Runnable that updates only the warehouse row at adapter position 2, cast to WarehouseItemView.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshItemTwoTask implements Runnable {
	final BuildingCommonActivity buildingCommonActivity;

	RefreshItemTwoTask(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void run() {
		((WarehouseItemView) buildingCommonActivity.adapter
				.getItem(2)).updateValues();
	}
}
