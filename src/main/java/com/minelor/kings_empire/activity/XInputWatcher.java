/*
 * Watches the x field of RegionSearchDialog. After each edit it clamps values above 400 to "400",
 * then enables the location button only while both the x and y fields hold text. YInputWatcher
 * does the same for the y field, so editing either field refreshes the button.
 */
package com.minelor.kings_empire.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

final class XInputWatcher implements TextWatcher {
	
	final RegionSearchDialog dialog;
	
	XInputWatcher(RegionSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (dialog.xEdit.getText().toString() != null && dialog.xEdit.getText().toString().length() > 0) {
			// Non-numeric text such as a lone "-" is left as typed; the search ignores it.
			int xValue = 0;
			try {
				xValue = Integer.valueOf(dialog.xEdit.getText().toString());
			} catch (NumberFormatException e) {
			}
			// clamp the coordinate and keep the cursor at the end
			if (xValue > 400) {
				dialog.xEdit.setText("400");
				CharSequence text = dialog.xEdit.getText();
				if (text instanceof Spannable) {
					Spannable spannable = (Spannable)text;
					Selection.setSelection(spannable,text.length());
				}
			}
		}
		// Both fields are checked here, as in YInputWatcher, so the button always reflects the
		// pair.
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
