/*
 * Runnable that calls updateInfoTexts on the given BuildingBannerView when it runs.
 */
package com.minelor.kings_empire.activity.building;

final class RefreshStateTaskB implements Runnable {
	final BuildingBannerView buildingBannerView;

	RefreshStateTaskB(BuildingBannerView buildingBannerView) {
		this.buildingBannerView = buildingBannerView;
	}

	@Override
	public final void run() {
		buildingBannerView.updateInfoTexts();
	}
}
