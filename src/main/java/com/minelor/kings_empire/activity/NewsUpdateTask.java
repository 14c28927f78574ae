package com.minelor.kings_empire.activity;

import com.minelor.kings_empire.utils.tuple.Triple;

/**
 * payload.third must be an Integer, otherwise the cast throws. The third city map preload runs afterwards.
 */
final class NewsUpdateTask implements Runnable {
	final MainLoginActivity activity;
	private final Triple payload;
	
	NewsUpdateTask(MainLoginActivity activity, Triple payload) {
		this.activity = activity;
		this.payload = payload;
	}
	
	@Override
	public final void run() {
		com.rentevo.lib.news.h.a(((Integer) payload.third).intValue());
		MainLoginActivity.preloadCityMaps07To09();
	}
}
