/*
 * Runnable wrapper around the static MainLoginActivity.preloadCityMaps01To03, so the preload can
 * be passed wherever a Runnable is accepted.
 */
package com.minelor.kings_empire.activity;

final class PreloadCityMaps01To03Task implements Runnable {
	final MainLoginActivity activity;
	
	PreloadCityMaps01To03Task(MainLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
   	public final void run() {
   		MainLoginActivity.preloadCityMaps01To03();
    }
}
