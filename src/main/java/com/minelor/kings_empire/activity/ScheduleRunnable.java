/*
 * Runnable that re-enables input on the city map layer, and does nothing when getInstance returns
 * null.
 */
package com.minelor.kings_empire.activity;

import com.minelor.kings_empire.citymap.CityMapLayer;

final class ScheduleRunnable implements Runnable {

	final  MainGameActivity activity;
	ScheduleRunnable(MainGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(CityMapLayer.getInstance()!=null){
			CityMapLayer.getInstance().enableInput();	
		}
	}
}
