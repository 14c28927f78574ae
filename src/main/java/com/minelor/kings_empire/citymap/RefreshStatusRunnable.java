/*
 * Asks the main game activity to refresh its status, and does nothing when there is no instance.
 */
package com.minelor.kings_empire.citymap;

import com.minelor.kings_empire.activity.MainGameActivity;

final class RefreshStatusRunnable implements Runnable {
	
	/**
	 * The owner
	 */
	final CityMapLayer owner;
	
	/**
	 * Constructs this object with given owner
	 */
	RefreshStatusRunnable(final CityMapLayer owner) {
		this.owner = owner;
	}
	
	public final void run() {
		if (MainGameActivity.getInstance() != null) {
			MainGameActivity.getInstance().refreshStatus();
		}
	}

}
