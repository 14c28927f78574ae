/*
 * Clears a village row's background to transparent whenever the row itself is clicked;
 * VillageItemView's constructor registers it.
 */
package com.minelor.kings_empire.activity.territory;

import android.view.View;

final class VillageBackgroundClickListener implements View.OnClickListener {
	final VillageItemView itemView;

	VillageBackgroundClickListener(VillageItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view) {
		itemView.setBackgroundColor(itemView.getResources().getColor(
				android.R.color.transparent));
	}
}
