/*
 * Replaces the list's adapter with a new TerritoryListAdapter made from the activity's current
 * tab, city list and village list.
 */
package com.minelor.kings_empire.activity.territory;

final class AdapterUpdateRunnable implements Runnable {
	final TerritoryActivity activity;

	AdapterUpdateRunnable(TerritoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setAdapter(new TerritoryListAdapter(activity.tab,
				activity, activity.cities, activity.villages));
	}
}
