package com.minelor.kings_empire.activity;

/**
 * A Runnable that calls the static MainLoginActivity.preloadCityMaps10To12 when run.
 */
final class PreloadCityMaps10To12DelayedTask implements Runnable {
	final MainLoginActivity activity;
	
	PreloadCityMaps10To12DelayedTask(MainLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainLoginActivity.preloadCityMaps10To12();
	}
}
