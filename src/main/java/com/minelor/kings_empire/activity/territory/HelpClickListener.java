/*
 * Opens the game help screen for the territory building by starting GameHelpActivity with
 * BuildingType.Territory under the "building_type" extra.
 */
package com.minelor.kings_empire.activity.territory;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.b.constant.BuildingType;

final class HelpClickListener implements View.OnClickListener {
	final TerritoryActivity activity;

	HelpClickListener(TerritoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, GameHelpActivity.class);
		intent.putExtra("building_type", BuildingType.Territory);
		// Started from the activity itself, so the help screen opens on top of the territory
		// screen.
		activity.startActivity(intent);
	}
}
