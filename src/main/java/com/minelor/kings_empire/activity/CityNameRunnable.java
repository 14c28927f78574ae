/*
 * Runnable that MainGameTopBar.onEvent posts on a city_name event. It writes the session's current
 * city name into the top bar's guest label, auto-fitted with a toDp(20) size.
 */
package com.minelor.kings_empire.activity;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.ScreenAdapter;

final class CityNameRunnable implements Runnable {
	final MainGameTopBar topBar;
	
	CityNameRunnable(MainGameTopBar topBar) {
		this.topBar = topBar;
	}
	
	@Override
   	public final void run() {
		topBar.guestText.setAutoFitText(SessionState.getInstance().currentCity.cityName,
  			 			  ScreenAdapter.toDp(20));
    }
}
