/*
 * Timer task that calls the activity's refreshData on each run, on the Timer's own thread rather
 * than the UI thread.
 */
package com.minelor.kings_empire.activity;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
	final MainGameActivity activity;

	RefreshTask(MainGameActivity mainGameActivity) {
		this.activity = mainGameActivity;
	}

	@Override
	public final void run() {
		this.activity.refreshData();
	}
}
