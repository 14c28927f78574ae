/*
 * Clears the owning dialog's goldInput on click, then places the cursor at the position
 * ScreenAdapter.getTextLength reports for the emptied field.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class ClearSearchClickListener implements View.OnClickListener {

	final EmbassyDialog owner;

	ClearSearchClickListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}

	public void onClick(View view) {
		owner.goldInput.setText("");
		owner.goldInput.setSelection(ScreenAdapter
				.getTextLength(owner.goldInput));
	}
}
