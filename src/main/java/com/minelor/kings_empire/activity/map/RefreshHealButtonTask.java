/*
 * Wraps the item's refreshHealButton so the refresh can be queued as a Runnable.
 */
package com.minelor.kings_empire.activity.map;

final class RefreshHealButtonTask implements Runnable {
	final TargetInfoListSecondItem item;

	RefreshHealButtonTask(TargetInfoListSecondItem item) {
		this.item=item;
	}

	@Override
	public final void run() {
		this.item.refreshHealButton();
	}
	
}
