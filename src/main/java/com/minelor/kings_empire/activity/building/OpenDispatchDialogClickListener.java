/*
 * Shows the activity's speed-up dialog, creating it once from the building duration cast to int,
 * with the activity as listener, and reusing it afterward.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class OpenDispatchDialogClickListener implements View.OnClickListener {
	
	final BuildingbuildActivity activity;
	
	OpenDispatchDialogClickListener(BuildingbuildActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (this.activity.speedUpDialog == null) {
			this.activity.speedUpDialog = 
				BuildingDialog.createSpeedUpDialog(
					this.activity, 
					(int) this.activity.building.duration, 
					this.activity);
		}
		this.activity.speedUpDialog.show();
	}
}
