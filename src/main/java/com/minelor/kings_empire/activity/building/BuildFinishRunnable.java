/*
 * Completes a build on the activity through its static finishBuild, then switches the upgrade
 * button label to the build string and hides the duration text and its icon.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.rentevo.kingsempire.google.R;

final class BuildFinishRunnable implements Runnable {

	final BuildingbuildActivity activity;
	
	BuildFinishRunnable(BuildingbuildActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run() {
		BuildingbuildActivity.finishBuild(this.activity);
		this.activity.upgradeButton.setText(R.string.build);
		this.activity.durationText.setVisibility(View.GONE);
		this.activity.durationIcon.setVisibility(View.GONE);
	}

}
