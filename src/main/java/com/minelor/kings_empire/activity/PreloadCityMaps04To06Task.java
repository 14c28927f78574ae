package com.minelor.kings_empire.activity;

/**
 * A Runnable that calls the static MainLoginActivity.preloadCityMaps04To06 when run.
 */
final class PreloadCityMaps04To06Task implements Runnable {
	final MainLoginActivity activity;
	
	PreloadCityMaps04To06Task(MainLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MainLoginActivity.preloadCityMaps04To06();
	}
}
