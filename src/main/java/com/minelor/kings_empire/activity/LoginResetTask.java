package com.minelor.kings_empire.activity;

/**
 * A Runnable that calls the static MainLoginActivity.preloadCityMaps3 when run.
 */
final class LoginResetTask implements Runnable {
	final MainLoginActivity activity;
	
	LoginResetTask(MainLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainLoginActivity.preloadCityMaps3();
	}
}
