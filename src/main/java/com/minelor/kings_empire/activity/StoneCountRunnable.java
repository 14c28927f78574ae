/*
 * Runnable that MainGameTopBar.onEvent posts on a stone_count event. It redraws the stone label
 * through setCountText, which chooses the text and colour.
 */
package com.minelor.kings_empire.activity;

final class StoneCountRunnable implements Runnable {
	final MainGameTopBar topBar;
	
	StoneCountRunnable(MainGameTopBar topBar) {
		this.topBar = topBar;
	}
	
	@Override
   	public final void run() {
		topBar.setCountText(topBar.stoneText, topBar.stoneCount.capacity, topBar.stoneCount.count);
    }
}
