/*
 * Switches the territory screen to the villages tab: it flips the tab flags, moves focus to the
 * villages button, and shows either the villages or a no-village message.
 */
package com.minelor.kings_empire.activity.territory;

import android.view.View;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;

final class VillagesTabClickListener implements View.OnClickListener {
	final TerritoryActivity activity;

	VillagesTabClickListener(TerritoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A click on the already selected tab does nothing.
		if (!activity.villagesSelected) {
			activity.citiesSelected = false;
			activity.villagesSelected = true;

			activity.citiesButton.setFocusable(false);
			activity.citiesButton.setFocusableInTouchMode(false);
			activity.citiesButton.requestFocus();

			activity.villagesButton.setFocusable(true);
			activity.villagesButton.setFocusableInTouchMode(true);
			activity.villagesButton.requestFocus();

			// With no villages list yet, only the flags and focus change; the list and the tab
			// name stay as they were.
			if (activity.villages == null) {
				return;
			}

			// An empty list shows the message and clears the list, leaving the tab name unchanged.
			if (activity.villages.size() <= 0) {
				activity.noView.setVisibility(View.VISIBLE);
				((TextView) activity.noView.findViewById(R.id.ov_no_tview))
						.setText(R.string.no_village);
				activity.listView.setAdapter(null);
			} else {
				activity.tab = "villages";

				activity.panel = new TerritoryListAdapter(activity.tab,
						activity, activity.cities, activity.villages);
				activity.listView.setAdapter(activity.panel);
			}
		}
	}
}
