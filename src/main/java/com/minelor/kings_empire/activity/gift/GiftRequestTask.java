/*
 * Runs on the UI handler once the opening animations end: it disables the reward button and queues
 * request -1, so the answer reaches GiftActivity.onComplete or onFailed.
 */
package com.minelor.kings_empire.activity.gift;

import com.minelor.kings_empire.network.ActionQueue;

final class GiftRequestTask implements Runnable {
	
	final GiftActivity activity;
	
	GiftRequestTask(GiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String path = "html_wight" + activity.webView.getWidth();
		
		// The button stays disabled until onComplete brings a page or onFailed re-enables it.
		activity.rewardButton.setEnabled(false);
		ActionQueue.getInstance().add(-1, activity);
	}
}
