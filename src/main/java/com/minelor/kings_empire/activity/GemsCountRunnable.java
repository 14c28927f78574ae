/*
 * Runnable that MainGameTopBar.onEvent posts on a gems_count event. It writes the gem count as
 * plain digits, with no capacity check and no colour change.
 */
package com.minelor.kings_empire.activity;

final class GemsCountRunnable implements Runnable {
	final MainGameTopBar topBar;
	
	GemsCountRunnable(MainGameTopBar topBar) {
		this.topBar = topBar;
	}
	
	@Override
   	public final void run() {
		// A zero or negative count is shown as "0".
		if (topBar.gemsCount.count <= 0) {
			topBar.gemsText.setText("0");
		} else {
			topBar.gemsText.setText(String.valueOf(topBar.gemsCount.count));
		}

    }
}
