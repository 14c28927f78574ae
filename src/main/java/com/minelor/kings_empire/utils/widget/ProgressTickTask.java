/*
 * Sets a ProgressBarNode's label to total minus progress, truncated to an int and formatted by
 * AppUtils.formatClock.
 */
package com.minelor.kings_empire.utils.widget;

import com.minelor.kings_empire.utils.AppUtils;

final class ProgressTickTask implements Runnable {
	final ProgressBarNode owner;

	ProgressTickTask(ProgressBarNode owner) {
		this.owner = owner;
	}

	public final void run() {
		String progressLabel = AppUtils.formatClock((int)(owner.total - owner.progress), false);
		owner.setText(progressLabel);
	}
}
