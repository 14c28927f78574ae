/*
 * Empties the sell dialog's unit price field when it is tapped and moves the cursor to the end of
 * the emptied text.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class ClearUnitPriceListener implements View.OnClickListener {
	final SellDialog owner;

	ClearUnitPriceListener(SellDialog pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onClick(View v) {
		owner.unitPriceEdit.setText("");
		owner.unitPriceEdit.setSelection(ScreenAdapter.getTextLength(owner.unitPriceEdit));
		
	}
}
