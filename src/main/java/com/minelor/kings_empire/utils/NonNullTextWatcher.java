/*
 * Enables the invite-code dialog's confirm button, which starts disabled, from each text callback
 * on its entry field. All three callbacks run the same check, so the first text change enables the
 * button.
 */
package com.minelor.kings_empire.utils;

import android.text.Editable;
import android.text.TextWatcher;

final class NonNullTextWatcher implements TextWatcher {
	final CustomDialog outer;

	NonNullTextWatcher(CustomDialog dialog) {
		outer = dialog;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
		if (outer.inputField.getText().toString() != null) {
			outer.confirmButton.setEnabled(true);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		if (outer.inputField.getText().toString() != null) {
			outer.confirmButton.setEnabled(true);
		}
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		if (outer.inputField.getText().toString() != null) {
			outer.confirmButton.setEnabled(true);
		}
	}
}
