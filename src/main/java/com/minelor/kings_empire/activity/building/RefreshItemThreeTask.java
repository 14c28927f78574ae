/*
 * Runnable that updates the warehouse row at adapter position 3 and then notifies the adapter that
 * its data changed.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshItemThreeTask implements Runnable {
	final BuildingCommonActivity buildingCommonActivity;

	RefreshItemThreeTask(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void run() {
		((WarehouseItemView) buildingCommonActivity.adapter
				.getItem(3)).updateValues();
		buildingCommonActivity.adapter.notifyDataSetChanged();
	}
}
