/*
 * Runnable that creates the tile map layer through getInstance and hands it to c.f().b, but only
 * while no instance exists yet.
 */
package com.minelor.kings_empire.activity;

import com.minelor.kings_empire.map2.TileMapLayer;

import org.cocos2d.e.c;

final class ConditionalPostRunnable implements Runnable {

	final MainGameBottomBar bar;

	ConditionalPostRunnable(MainGameBottomBar mainGameBottomBar) {
		bar = mainGameBottomBar;
	}

	@Override
	public final void run() {
		if (TileMapLayer.instance == null)
			c.f().b(TileMapLayer.getInstance());
	}
}
