/*
 * Runnable that MainGameTopBar.onEvent posts on a gold_count event. It redraws the gold label
 * through setCountText, which chooses the text and colour.
 */
package com.minelor.kings_empire.activity;

final class GoldCountRunnable implements Runnable {
	final MainGameTopBar topBar;
	
	GoldCountRunnable(MainGameTopBar topBar) {
		this.topBar = topBar;
	}
	
	@Override
   	public final void run() {
		topBar.setCountText(topBar.goldText, topBar.goldCount.capacity, topBar.goldCount.count);
    }
}
