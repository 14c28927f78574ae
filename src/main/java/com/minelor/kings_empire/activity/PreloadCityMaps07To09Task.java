package com.minelor.kings_empire.activity;

/**
 * A Runnable that calls the static MainLoginActivity.preloadCityMaps07To09 when run.
 */
final class PreloadCityMaps07To09Task implements Runnable {
	final MainLoginActivity activity;
	
	PreloadCityMaps07To09Task(MainLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainLoginActivity.preloadCityMaps07To09();
	}
}
