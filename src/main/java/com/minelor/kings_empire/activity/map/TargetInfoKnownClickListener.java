/*
 * Clears the chosen item on a target info item. It resets the selected index, hides the cancel
 * button and the item name, and puts the default item_known picture back on the item button.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;

import com.rentevo.kingsempire.google.R;

final class TargetInfoKnownClickListener implements View.OnClickListener {
	final TargetInfoListSecondItem item;

	TargetInfoKnownClickListener(TargetInfoListSecondItem item) {
		this.item=item;
	}

	@Override
	public final void onClick(View v) {
		TargetInfoListSecondItem.resetSelectedIndex(this.item);
		this.item.cancelItemButton.setVisibility(View.GONE);
		this.item.itemButton.setBackgroundDrawable(this.item.context.getResources().getDrawable(R.drawable.item_known));
		this.item.itemNameTextView.setText("");
		this.item.itemNameTextView.setVisibility(View.GONE);
	}
}
