/*
 * Click listener for the building activity's back control; it closes that activity through
 * ScreenAdapter.finishWithPushUp.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class BackClickListener implements View.OnClickListener {
	final BuildingCommonActivity buildingCommonActivity;

	BackClickListener(BuildingCommonActivity buildingCommonActivity) {
		this.buildingCommonActivity = buildingCommonActivity;
	}

	@Override
	public final void onClick(View view) {
		ScreenAdapter.finishWithPushUp(buildingCommonActivity);
	}
}
