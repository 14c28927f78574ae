package com.minelor.kings_empire.activity;

/**
 * Redraws wood from whatever stock is bound when it runs, so woodCount must still be set.
 */
final class WoodCountRunnable implements Runnable {
	final MainGameTopBar topBar;
	
	WoodCountRunnable(MainGameTopBar topBar) {
		this.topBar = topBar;
	}
	
	@Override
   	public final void run() {
		topBar.setCountText(topBar.woodText, topBar.woodCount.capacity, topBar.woodCount.count);
    }
}
