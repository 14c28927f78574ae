/*
 * Enables owner.confirmButton only while the entered text, trimmed, matches "ok" in any case, and
 * disables it for anything else. It differs from ConfirmButtonTextWatcher only in reading the
 * button from the dialog on each change instead of holding its own reference.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.text.Editable;
import android.text.TextWatcher;

final class ConfirmTextWatcher implements TextWatcher {

	final EmbassyDialog owner;

	public void afterTextChanged(Editable arg0) {
	}

	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	ConfirmTextWatcher(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		String s = charsequence.toString();
		if (s != null && s.trim().equalsIgnoreCase("ok")) {
			owner.confirmButton.setEnabled(true);
			return;
		} else {
			owner.confirmButton.setEnabled(false);
			return;
		}
	}
}
