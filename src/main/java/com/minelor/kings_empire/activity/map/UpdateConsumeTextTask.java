/*
 * Wraps the item's updateConsumeText so the text update can be queued as a Runnable.
 */
package com.minelor.kings_empire.activity.map;

final class UpdateConsumeTextTask implements Runnable {
	final TargetInfoListSecondItem item;

	UpdateConsumeTextTask(TargetInfoListSecondItem item) {
		this.item=item;
	}

	@Override
	public final void run() {
		this.item.updateConsumeText();
	}
	
}
