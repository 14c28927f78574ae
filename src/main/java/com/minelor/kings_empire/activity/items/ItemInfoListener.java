package com.minelor.kings_empire.activity.items;

import android.view.View;

import com.minelor.kings_empire.utils.CustomDialog;

/**
 * Click listener on an item's image. Each tap opens a new dialog from
 * CustomDialog.createItemDialog, which is not stored or dismissed later.
 */
final class ItemInfoListener implements View.OnClickListener {
	
	final ItemView itemView;
	
	ItemInfoListener(ItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View arg0) {
		// The dialog is built from the item current at click time, so a recycled row shows its
		// latest item.
		CustomDialog.createItemDialog(itemView.context, itemView.item).show();
	}
}
