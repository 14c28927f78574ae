/*
 * On click, stores the level order key, shows the spinner and reloads the list. orderKey is set
 * first so that loadMembers uses the new order.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

/**
 * Loads the member list again, sorted with "order_by_level".
 */
final class SortByLevelListener implements View.OnClickListener {
	final BuildingEmbassyMemberActivity activity;

	SortByLevelListener(BuildingEmbassyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.orderKey = "order_by_level";
		activity.loadingView.show();
		activity.loadMembers();
	}
}
