/*
 * Runnable that updates only the warehouse row at adapter position 4, which must be a
 * WarehouseItemView.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshItemFourTask implements Runnable {
	final BuildingCommonActivity buildingCommonActivity;

	RefreshItemFourTask(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void run() {
		WarehouseItemView listItem = ((WarehouseItemView) buildingCommonActivity.adapter
				.getItem(4));
		listItem.updateValues();
	}
}
