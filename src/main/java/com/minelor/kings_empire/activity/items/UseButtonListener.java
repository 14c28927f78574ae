/*
 * OK action of an ItemUseDialog. It sends a "use_items" request for the row's item, with the
 * chosen count and the current city, and puts the dialog into its loading state. The row's
 * useDialog must already be set, which ItemClickListener does before it attaches this listener.
 */
package com.minelor.kings_empire.activity.items;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

final class UseButtonListener implements View.OnClickListener {
	
	final ItemView itemView;
	
	UseButtonListener(ItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View view) {
		
		long city_id = SessionState.getInstance().getCurrentCity().cityId;
		// This is 0 when the text field is empty, and it is passed on as is.
		int count = itemView.useDialog.getCount();
		// For example, city id 42 gives the path "items/42.json".
		String path = String.format("items/%d.json", city_id);
		int itemType = itemView.item.itemType;
		
		// The row is passed as the callback that receives onItemUsed or onItemUseFailed.
		ActionQueue.getInstance().add(path, city_id, "use_items", itemView.item.itemType, count, itemView);
		
		// Loading stays until ItemView.onItemUsed or onItemUseFailed closes the dialog.
		itemView.useDialog.showLoading();
	}
}
