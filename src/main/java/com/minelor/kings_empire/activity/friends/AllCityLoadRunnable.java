package com.minelor.kings_empire.activity.friends;

import com.minelor.kings_empire.alliance.RankEntry;

/**
 * Shows the player's cities from the reply and hides the loader; runs on the UI thread.
 */
final class AllCityLoadRunnable implements Runnable {
	final AllCityActivity activity;
	final RankEntry rankEntry;

	AllCityLoadRunnable(AllCityActivity activity, RankEntry rankEntry) {
		this.activity = activity;
		this.rankEntry = rankEntry;
	}

	@Override
	public void run() {
		activity.cityAdapter = new CityAdapter(activity, rankEntry.cities);
		activity.allCityListView.setAdapter(activity.cityAdapter);
		activity.allCityListView.setOnItemClickListener(activity.cityAdapter);
		activity.loadingView.hide();
	}
}
