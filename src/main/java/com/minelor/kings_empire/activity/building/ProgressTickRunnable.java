/*
 * One tick of the build timer: finishes the build once the remaining duration is zero or less, and
 * otherwise calls refreshView.
 */
package com.minelor.kings_empire.activity.building;

final class ProgressTickRunnable implements Runnable {

	final BuildingbuildActivity activity;
	
	ProgressTickRunnable(BuildingbuildActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run() {
		
	if ((0L >= this.activity.building.duration))
		BuildingbuildActivity.finishBuild(this.activity);
	else
		this.activity.refreshView();
	}
}
