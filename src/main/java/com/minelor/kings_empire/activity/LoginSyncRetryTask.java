package com.minelor.kings_empire.activity;

/**
 * A Runnable that calls the static MainLoginActivity.preloadCityMaps4 when run.
 */
final class LoginSyncRetryTask implements Runnable {
	final MainLoginActivity activity;
	
	LoginSyncRetryTask(MainLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainLoginActivity.preloadCityMaps4();
	}
}
