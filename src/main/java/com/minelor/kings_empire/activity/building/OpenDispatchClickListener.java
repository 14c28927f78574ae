/*
 * Opens the speed-up dialog for a list item, or the buy-gems dialog instead when the current
 * city's gem count is zero or less.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.AppUtils;

final class OpenDispatchClickListener implements View.OnClickListener {

	final BuildingHeaderListItem item;
	
	OpenDispatchClickListener(BuildingHeaderListItem item) {
		this.item = item;
	}
	
	public final void onClick(View v) {
		if(SessionState.getInstance().currentCity.resources.gemStock.count <= 0)
		{
			AppUtils.showBuyGemsDialog();
		}
		else
		{
			if(this.item.upgradeDialog == null)
			{
				this.item.upgradeDialog = 
					BuildingDialog.createSpeedUpDialog(
							this.item.context, 
							(int)this.item.building.duration, 
							this.item.cancelClickListener);
			}
			
			// The dismiss listener is attached again on every tap, replacing the previous one; it
			// nulls the field so that a dismissed dialog is rebuilt next time.
			this.item.upgradeDialog.setOnDismissListener(new DialogDismissListener(this));
			
			// The isShowing check keeps a repeat tap from calling show on a dialog already on
			// screen.
			if(!this.item.upgradeDialog.isShowing())
			{
				this.item.upgradeDialog.show();
			}	
		}
		
	}
	
}
