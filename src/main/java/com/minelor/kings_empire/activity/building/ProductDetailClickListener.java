/*
 * Builds a new ItemHeaderDialog from the header's current building and activity on each tap of the
 * product icon, and shows it.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class ProductDetailClickListener implements View.OnClickListener {

	final BuildingHeaderView owner;
	
	ProductDetailClickListener(BuildingHeaderView owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(View v) 
	{
		ItemHeaderDialog dialog 
				= ItemHeaderDialog.createFromResource(
					this.owner.building, 
					this.owner.activity);
		dialog.show();
	}
	

}
