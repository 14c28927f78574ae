/*
 * Runnable that stops and then starts the bottom bar's item animation, so that it replays from the
 * beginning.
 */
package com.minelor.kings_empire.activity;

final class RestartRunnable implements Runnable {

	final  MainGameBottomBar bar;

	RestartRunnable(MainGameBottomBar mainGameBottomBar) {
		this.bar = mainGameBottomBar;
	}

	@Override
	public final void run() {
		bar.itemAnimation.stop();
		bar.itemAnimation.start();
	}
}
