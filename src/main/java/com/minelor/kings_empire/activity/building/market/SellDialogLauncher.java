/*
 * Opens a sell dialog for the item's resource and keeps the sell button disabled until that dialog
 * is dismissed.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;

final class SellDialogLauncher implements View.OnClickListener {
	final SellItemView owner;

	SellDialogLauncher(SellItemView pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onClick(View v) {
		owner.sellButton.setEnabled(false);
		// The offered amount is the smaller of market room and stock: room for 500 with 1200 in
		// stock offers 500.
		owner.sellDialog = new SellDialog(
				owner.context,
				Math.min(
						SessionState.getInstance().currentCity.marketLeftCapacity,
						(int) owner.resource.count), owner.resource.resourceKey,
				owner.clickListener);
		owner.sellDialog
				.setOnDismissListener(new SellDialogDismissListener(this));
		owner.sellDialog.show();
	}
}
