/*
 * Runnable that calls updateProgress on the given BuildingBannerView when it runs.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshStateTaskC implements Runnable {
	final BuildingBannerView buildingBannerView;

	RefreshStateTaskC(BuildingBannerView buildingBannerView) {
		this.buildingBannerView = buildingBannerView;
	}

	@Override
	public final void run() {
		buildingBannerView.updateProgress();
	}
}
