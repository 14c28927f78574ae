/*
 * Confirms a dispatch from the item's soldier dialog. It reads the amount from getGemAmount and
 * sends it for the current city. It then shows loading, hides the action button, and dismisses and
 * clears the dialog.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

final class TargetInfoDispatchClickListener implements View.OnClickListener {
	final TargetInfoListSecondItem item;

	TargetInfoDispatchClickListener(TargetInfoListSecondItem item) {
		this.item=item;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens when no soldier dialog is open or there is no current city.
		if (this.item.soldierDialog!=null) {
			int soldierCount=this.item.soldierDialog.getGemAmount();
			if (SessionState.getInstance().currentCity!=null) {
			ActionQueue.getInstance().sendDispatch(false, null, soldierCount, SessionState.getInstance().currentCity.cityId,this.item);
			this.item.loadingView.show();
			this.item.attackButton.setVisibility(View.GONE);
			this.item.soldierDialog.dismiss();
			TargetInfoListSecondItem.clearSoldierDialog(this.item);
			}
		}
	}
	
}
