/*
 * Opens GameHelpActivity from the building activity and passes that activity's buildingType as the
 * "building_type" extra.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.activity.GameHelpActivity;

final class HelpClickListener implements View.OnClickListener {
	final BuildingCommonActivity buildingCommonActivity;

	HelpClickListener(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(buildingCommonActivity, GameHelpActivity.class);
		intent.putExtra("building_type",
				buildingCommonActivity.buildingType);
		// The building activity is not finished here, so going back from help returns to it.
		buildingCommonActivity.startActivity(intent);
	}
}
