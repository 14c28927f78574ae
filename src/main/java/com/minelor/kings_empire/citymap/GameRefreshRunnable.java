package com.minelor.kings_empire.citymap;

import com.minelor.kings_empire.activity.MainGameActivity;

/**
 * The runnable to refresh game
 */
final class GameRefreshRunnable implements Runnable {
	
	/**
	 * The owner
	 */
	final CityMapLayer owner;
	
	/**
	 * Constructs this object with given owner
	 */
	GameRefreshRunnable(final CityMapLayer owner) {
		this.owner = owner;
	}
	
	public final void run() {
		// Does nothing when there is no game activity instance; resources refresh before the view.
		if (MainGameActivity.getInstance() != null) {
			MainGameActivity.getInstance().refreshResources();
			MainGameActivity.getInstance().refreshView();
		}
	}

}
