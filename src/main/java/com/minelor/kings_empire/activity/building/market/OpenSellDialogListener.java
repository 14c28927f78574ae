package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

/**
 * Confirm handler of SellDialog. It queues the sale, then swaps the sell button for a spinner
 * until onDealDone or onDealFailed restores it.
 */
final class OpenSellDialogListener implements View.OnClickListener {
	final SellItemView owner;

	OpenSellDialogListener(SellItemView pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onClick(View v) {
		// Amount and price are read before the dialog is dismissed and nulled below.
		int sellVal = owner.sellDialog.getSellAmount();
		float priceVal = owner.sellDialog.getUnitPrice();
		ActionQueue.getInstance().add(
				SessionState.getInstance().currentCity.cityId,
				owner.resource.resourceKey, sellVal, priceVal, 3, 0 , owner);
		owner.sellDialog.dismiss();
		owner.sellDialog = null;
		owner.loadingView.show();
		owner.sellButton.setVisibility(View.GONE);
	}
}
