/*
 * Shows the activity's build confirmation dialog, creating it through BuildingDialog on the first
 * tap and reusing the stored instance on later taps while the field stays set.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class OpenDialogClickListener implements View.OnClickListener {

	final BuildingbuildActivity activity;
	
	OpenDialogClickListener(BuildingbuildActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (this.activity.confirmDialog == null) {
			this.activity.confirmDialog = 
				BuildingDialog.createBuildingDialog(
					this.activity, 
					this.activity.building, 
					this.activity);
		}
		this.activity.confirmDialog.show();
	}
}
