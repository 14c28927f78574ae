/*
 * Enables the forget-password dialog's confirm button once the entry field's text passes
 * AppUtils.isValidEmail. It is attached only when that dialog is built with notNull true, which
 * also starts the button disabled.
 */
package com.minelor.kings_empire.utils;

import android.text.Editable;
import android.text.TextWatcher;

final class UsernameCheckWatcher implements TextWatcher {
	final CustomDialog outer;

	UsernameCheckWatcher(CustomDialog dialog) {
		outer = dialog;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
		// Reads the field directly instead of the callback arguments, so in beforeTextChanged the
		// check sees the text as it was before the edit.
		String localObject = outer.inputField.getText().toString();
		if ((localObject != null) && AppUtils.isValidEmail(localObject)) {
			outer.confirmButton.setEnabled(true);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		String localObject = outer.inputField.getText().toString();
		if ((localObject != null) && AppUtils.isValidEmail(localObject)) {
			outer.confirmButton.setEnabled(true);
		}
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		String localObject = outer.inputField.getText().toString();
		if ((localObject != null) && AppUtils.isValidEmail(localObject)) {
			outer.confirmButton.setEnabled(true);
		}
	}
}
