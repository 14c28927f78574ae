/*
 * Handles the castle row's button according to the row's mode. Mode 2 starts CapitalCityActivity
 * with the catalog's country id and finishes the current activity, mode 3 shows a
 * CreateCityDialog, and mode 4 opens a RenameCityDialog wired to the row's confirm listener.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.activity.capital.CapitalCityActivity;

final class CastleModeClickListener implements View.OnClickListener {
	final CastleBuildingItemView castleBuildingItemView;

	CastleModeClickListener(CastleBuildingItemView castleBuildingItemView) {
		this.castleBuildingItemView = castleBuildingItemView;
	}

	@Override
	public final void onClick(View view) {
		switch (castleBuildingItemView.mode) {
		case 2:
			// The cast requires the row to have been created with a BuildingCommonActivity as its
			// context.
			BuildingCommonActivity buildingCommonActivity = (BuildingCommonActivity) castleBuildingItemView.context;
			Intent intent = new Intent(buildingCommonActivity,
					CapitalCityActivity.class);
			intent.putExtra("capital_id",
					castleBuildingItemView.building.catalog.countryId);
			buildingCommonActivity.startActivity(intent);
			buildingCommonActivity.finish();
			break;
		case 3:
			new CreateCityDialog(castleBuildingItemView.context).show();
			break;
		case 4:
			// The dialog is kept on the row so submitRename can later read the typed name and
			// dismiss it.
			castleBuildingItemView.operationDialog = new RenameCityDialog(
					castleBuildingItemView.context,
					castleBuildingItemView.building,
					castleBuildingItemView.operatorClickListener);
			castleBuildingItemView.operationDialog.show();
			break;
		default:
			break;
		}
	}
}
