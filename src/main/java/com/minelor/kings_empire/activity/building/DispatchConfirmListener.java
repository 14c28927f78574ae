/*
 * Confirms the speed-up dialog: shows the item's spinner, hides its upgrade button and queues an
 * action for the building's city with the dialog's gem amount and the item.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class DispatchConfirmListener implements View.OnClickListener {

	final BuildingHeaderListItem item;
	
	DispatchConfirmListener(BuildingHeaderListItem item)
	{
		this.item = item;
	}
	
	public final void onClick(View v) {
		this.item.loadingView.show();
		this.item.upgradeButton.setVisibility(View.GONE);
		
		// The gem amount is read here, before the dialog is dismissed and its reference nulled
		// below.
		ActionQueue.getInstance().add(
				this.item.building.cityId, 
				true, 
				this.item.upgradeDialog.getGemAmount(), 
				this.item);
		
		this.item.upgradeDialog.dismiss();
		this.item.upgradeDialog = null;
	}
}
