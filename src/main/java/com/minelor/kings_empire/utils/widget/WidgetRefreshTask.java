package com.minelor.kings_empire.utils.widget;

/**
 * Refreshes the view of a BuildingWidget.
 */
final class WidgetRefreshTask implements Runnable {
	final BuildingWidget owner;

	/**
	 * Wraps refreshBuildingView so it can be handed on as a Runnable.
	 */
	WidgetRefreshTask(BuildingWidget owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.refreshBuildingView();
	}
}
