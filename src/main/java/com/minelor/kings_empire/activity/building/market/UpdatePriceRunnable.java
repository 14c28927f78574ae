/*
 * Refreshes a sell item's total count; its onEvent posts it to the UI thread.
 */
package com.minelor.kings_empire.activity.building.market;

final class UpdatePriceRunnable implements Runnable {
	final SellItemView view;

	UpdatePriceRunnable(SellItemView pView) {
		view = pView;
	}

	@Override
	public final void run() {
		view.refreshTotal();
	}
}
