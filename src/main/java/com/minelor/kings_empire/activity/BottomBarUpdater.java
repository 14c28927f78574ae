/*
 * Runnable whose single step passes the layer returned by CityMapLayer.getOrCreateInstance() to
 * the object returned by c.f() from the cocos2d package.
 */
package com.minelor.kings_empire.activity;

import com.minelor.kings_empire.citymap.CityMapLayer;

import org.cocos2d.e.c;

final class BottomBarUpdater implements Runnable {
	final MainGameBottomBar bottomBar;
	
	BottomBarUpdater(MainGameBottomBar bottomBar) {
		this.bottomBar = bottomBar;
	}
	
	@Override
   	public final void run() {
		c.f().b(CityMapLayer.getOrCreateInstance());
    }
}
