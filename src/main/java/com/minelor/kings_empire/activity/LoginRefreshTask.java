package com.minelor.kings_empire.activity;

/**
 * A Runnable that calls the static MainLoginActivity.preloadCityMaps2 when run.
 */
final class LoginRefreshTask implements Runnable {
	final MainLoginActivity activity;
	
	LoginRefreshTask(MainLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainLoginActivity.preloadCityMaps2();
	}
}
