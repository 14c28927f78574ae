/*
 * Runnable that fetches the world map layer instance and passes it to c.f().b each time it runs.
 */
package com.minelor.kings_empire.activity;

import com.minelor.kings_empire.map.world.WorldMapLayer;

import org.cocos2d.e.c;

final class PostRunnable implements Runnable {
	final MainGameBottomBar bar;

	PostRunnable(MainGameBottomBar mainGameBottomBar) {
		bar = mainGameBottomBar;
	}

	@Override
	public final void run() {
		c.f().b(WorldMapLayer.getInstance());
	}
}
