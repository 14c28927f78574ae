/*
 * Builds and shows a new ItemHeaderDialog on each tap, using the detail variant with the list
 * item's building and context.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class ShowDetailClickListener implements View.OnClickListener {

	final BuildingHeaderListItem item;
	
	ShowDetailClickListener(BuildingHeaderListItem item) {
		this.item = item;
	}
	
	public void onClick(View v) {
		ItemHeaderDialog dialog = 
			ItemHeaderDialog.createFromDetail(this.item.building, this.item.context);
		dialog.show();
	}
}
