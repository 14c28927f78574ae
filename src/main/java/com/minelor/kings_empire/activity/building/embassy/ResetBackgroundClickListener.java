/*
 * Click listener that clears a soldier item's background to transparent, resolving the color
 * through that view's resources.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class ResetBackgroundClickListener implements View.OnClickListener {
	ResetBackgroundClickListener(EmbassySoldierItemView soldierItem) {
		view = soldierItem;
	}

	@Override
	public final void onClick(View v) {
		view
				.setBackgroundColor(view.getResources().getColor(
						android.R.color.transparent));
	}

	final EmbassySoldierItemView view;
}
