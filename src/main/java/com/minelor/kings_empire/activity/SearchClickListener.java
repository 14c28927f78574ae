package com.minelor.kings_empire.activity;

import android.view.View;

import com.minelor.kings_empire.utils.tuple.CellPosition;

/**
 * Turns the two fields into a cell and navigates there, then closes the dialog.
 */
final class SearchClickListener implements View.OnClickListener {
	
	final RegionSearchDialog dialog;
	
	SearchClickListener(RegionSearchDialog dialog) {
		this.dialog = dialog;
		
	}

	@Override
	public final void onClick(View v) {
		// An empty field counts as 0. Non-digit text or a value beyond int range makes
		// Integer.valueOf throw, and the tap is then ignored.
		int xValue = 0;
		int yValue = 0;
		
		try {
		if (dialog.xEdit.getText().toString() != null && dialog.xEdit.getText().toString().length() > 0) {
			xValue = Integer.valueOf(dialog.xEdit.getText().toString());
		}
		if (dialog.yEdit.getText().toString() != null && dialog.yEdit.getText().toString().length() > 0) {
			yValue = Integer.valueOf(dialog.yEdit.getText().toString());			
		}
		} catch (NumberFormatException e) {
			return;
		}
		// the cell position takes y before x
		CellPosition cellPosition = new CellPosition(yValue, xValue);
		// Navigation runs before dismiss while the dialog's fields are still readable.
		dialog.bottomBar.postToGameThread(cellPosition);
		dialog.dismiss();
	}

}
