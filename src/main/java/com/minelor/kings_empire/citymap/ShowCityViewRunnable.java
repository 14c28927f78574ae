package com.minelor.kings_empire.citymap;

import com.minelor.kings_empire.activity.MainGameActivity;

/**
 * Shows the city view through the current game activity instance.
 */
final class ShowCityViewRunnable implements Runnable {
	
	/**
	 * The owner
	 */
	final CityMapLayer owner;
	
	/**
	 * Constructs this object with given owner
	 */
	ShowCityViewRunnable(final CityMapLayer owner) {
		this.owner = owner;
	}
	
	public final void run() {
		MainGameActivity.getInstance().showCityView();
	}

}
