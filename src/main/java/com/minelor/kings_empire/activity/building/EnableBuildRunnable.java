/*
 * Hides the activity's message text and enables its upgrade button when run; these view calls must
 * run on the UI thread.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class EnableBuildRunnable implements Runnable {
	
	final BuildingbuildActivity activity;
	
	EnableBuildRunnable(BuildingbuildActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run() {
		this.activity.messageText.setVisibility(View.GONE);
		this.activity.upgradeButton.setEnabled(true);
	}

}
