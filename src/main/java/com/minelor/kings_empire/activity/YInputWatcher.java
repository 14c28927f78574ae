/*
 * Watches the y field of RegionSearchDialog. After each edit it clamps values above 400 to "400",
 * then enables the location button only while both the x and y fields hold text. XInputWatcher
 * does the same for the x field, so an edit to either field refreshes the button.
 */
package com.minelor.kings_empire.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

final class YInputWatcher implements TextWatcher {
	final RegionSearchDialog dialog;
	
	YInputWatcher(RegionSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (dialog.yEdit.getText().toString() != null && dialog.yEdit.getText().toString().length() > 0) {
			// xValue here holds the y field's value. Non-numeric text is left as typed; the search
			// ignores it.
			int xValue = 0;
			try {
				xValue = Integer.valueOf(dialog.yEdit.getText().toString());
			} catch (NumberFormatException e) {
			}
			// clamp the coordinate and keep the cursor at the end
			if (xValue > 400) {
				dialog.yEdit.setText("400");
				CharSequence text = dialog.yEdit.getText();
				if (text instanceof Spannable) {
					Spannable spannable = (Spannable)text;
					Selection.setSelection(spannable,text.length());
				}
			}
		}
		// The same two-field test as in XInputWatcher, so the button stays disabled while either
		// field is empty.
		dialog.locationButton.setEnabled((dialog.xEdit.getText().toString() != null && 
				dialog.xEdit.getText().toString().length() > 0 
				&& dialog.yEdit.getText().toString() != null
				&& dialog.yEdit.getText().toString().length() > 0)); 
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
	}

}
