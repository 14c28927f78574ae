package com.minelor.kings_empire.activity;

/**
 * A Runnable that calls the static MainLoginActivity.preloadCityMaps2 when run.
 */
final class LoginRetryTask implements Runnable {
	final MainLoginActivity activity;
	
	LoginRetryTask(MainLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainLoginActivity.preloadCityMaps2();
	}
}
