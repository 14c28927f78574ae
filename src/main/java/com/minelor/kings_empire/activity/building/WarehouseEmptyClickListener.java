/*
 * A listener with an empty body; WarehouseItemView registers it, which makes the row clickable
 * while a tap does nothing.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class WarehouseEmptyClickListener implements View.OnClickListener {

	final WarehouseItemView owner;
	
	WarehouseEmptyClickListener(WarehouseItemView owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		
		
	}

}
