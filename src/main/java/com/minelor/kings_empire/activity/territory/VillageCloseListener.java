/*
 * Confirms the abandon prompt: it closes the dialog and queues a request carrying the village's
 * two ids.
 */
package com.minelor.kings_empire.activity.territory;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class VillageCloseListener implements View.OnClickListener {
	final VillageItemView itemView;

	VillageCloseListener(VillageItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view) {
		itemView.dialog.dismiss();

		// The row is passed as response listener, so its onResponse switches the screen to the
		// villages tab and hands the reply to onData; cityId is narrowed to int.
		ActionQueue.getInstance().add(false, (int) itemView.village.cityId,
				itemView.village.cityId2, itemView);
	}
}
