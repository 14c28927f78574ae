/*
 * Wraps the item's refreshHealInfo so the refresh can be queued as a Runnable.
 */
package com.minelor.kings_empire.activity.map;

final class RefreshHealInfoTask implements Runnable {
	final TargetInfoListSecondItem item;

	RefreshHealInfoTask(TargetInfoListSecondItem item) {
		this.item=item;
	}

	@Override
	public final void run() {
		this.item.refreshHealInfo();
	}
	
}
