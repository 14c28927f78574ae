package com.minelor.kings_empire.activity;

/**
 * A Runnable that calls the static MainLoginActivity.preloadCityMaps4 when run.
 */
final class LoginSyncTask implements Runnable {
	final MainLoginActivity activity;
	
	LoginSyncTask(MainLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainLoginActivity.preloadCityMaps4();
	}
}
