/*
 * Opens a new WorkerDispatchDialog on every tap and stores it in the header's dialog field, where
 * the header's itemClickListener reads and dismisses it on confirm.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class DispatchClickListener implements View.OnClickListener {

	final BuildingHeaderView owner;
	
	DispatchClickListener(BuildingHeaderView owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		
		this.owner.dialog = new WorkerDispatchDialog(
			this.owner.activity, 
			this.owner.building, 
			this.owner.itemClickListener);
		
		this.owner.dialog.show();
	}
	
}
