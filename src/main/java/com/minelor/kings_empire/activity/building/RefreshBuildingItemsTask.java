/*
 * UI-thread refresh for a building activity: it always redraws the header, then updates rows 1 to
 * 4 for a warehouse or shows free workers in row 5 for a dwelling.
 */
package com.minelor.kings_empire.activity.building;

import com.minelor.kings_empire.b.constant.BuildingType;

final class RefreshBuildingItemsTask implements Runnable {
	final BuildingCommonActivity buildingCommonActivity;

	RefreshBuildingItemsTask(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void run() {
		buildingCommonActivity.headerItem.refresh();
		if (buildingCommonActivity.buildingType == BuildingType.WAREHOUSE) {
			// Each position from 1 to 4 is cast to WarehouseItemView, so a warehouse adapter must
			// hold those views there.
			for (int i = 1; i < 5; i++) {
				WarehouseItemView warehouseItemView = (WarehouseItemView) buildingCommonActivity.adapter
						.getItem(i);
				warehouseItemView.updateValues();
			}
		} else {
			if (buildingCommonActivity.buildingType == BuildingType.DWELLING) {
				DwellingListItem listItem = ((DwellingListItem) buildingCommonActivity.adapter
						.getItem(5));
				listItem.showFreeWorkers();
			}
		}
	}
}
