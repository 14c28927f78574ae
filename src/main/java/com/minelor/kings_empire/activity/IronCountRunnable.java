/*
 * Runnable that MainGameTopBar.onEvent posts on an iron_count event. It redraws the iron label
 * through setCountText, which chooses the text and colour.
 */
package com.minelor.kings_empire.activity;

final class IronCountRunnable implements Runnable {
	final MainGameTopBar topBar;
	
	IronCountRunnable(MainGameTopBar topBar) {
		this.topBar = topBar;
	}
	
	@Override
   	public final void run() {
		topBar.setCountText(topBar.ironText, topBar.ironCount.capacity, topBar.ironCount.count);
    }
}
