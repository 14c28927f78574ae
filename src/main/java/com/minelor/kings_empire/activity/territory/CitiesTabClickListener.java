/*
 * Switches the territory screen to the cities tab: it flips the two tab flags, hides the
 * empty-list message, moves focus from the villages button to the cities button, and rebuilds the
 * list adapter.
 */
package com.minelor.kings_empire.activity.territory;

import android.view.View;

final class CitiesTabClickListener implements View.OnClickListener {
	final TerritoryActivity activity;

	CitiesTabClickListener(TerritoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Clicking the tab that is already selected does nothing.
		if (!activity.citiesSelected) {
			activity.citiesSelected = true;
			activity.villagesSelected = false;
			activity.noView.setVisibility(View.INVISIBLE);

			activity.citiesButton.setFocusable(true);
			activity.citiesButton.setFocusableInTouchMode(true);
			activity.citiesButton.requestFocus();

			activity.villagesButton.setFocusable(false);
			activity.villagesButton.setFocusableInTouchMode(false);
			activity.villagesButton.requestFocus();

			activity.tab = "cities";

			// The adapter is rebuilt only once the villages list exists, since both lists are
			// handed to it; the flags and tab name change either way.
			if (activity.villages != null) {
				activity.panel = new TerritoryListAdapter(activity.tab,
						activity, activity.cities, activity.villages);
				activity.listView.setAdapter(activity.panel);
			}
		}
	}
}
