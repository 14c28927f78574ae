/*
 * Runnable that calls c.f().j() each time it runs, holding the activity it was built with.
 */
package com.minelor.kings_empire.activity;

import org.cocos2d.e.c;

final class EngineRunnable implements Runnable {

	final MainGameActivity activity;

	EngineRunnable(MainGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		c.f().j();

	}
}
