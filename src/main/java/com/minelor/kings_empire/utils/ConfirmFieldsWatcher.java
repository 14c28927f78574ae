/*
 * Enables the change-password dialog's confirm button once its old, new and confirm password
 * fields all hold text. One instance is attached to all three fields, and each of the three text
 * callbacks runs the same check. It reads the dialog's package-private fields directly, so it
 * depends on createChangePasswordDialog having assigned them.
 */
package com.minelor.kings_empire.utils;

import android.text.Editable;
import android.text.TextWatcher;

final class ConfirmFieldsWatcher implements TextWatcher {
	final CustomDialog outer;

	ConfirmFieldsWatcher(CustomDialog dialog) {
		outer = dialog;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
		// The null checks make the watcher do nothing on dialogs that lack any of these views;
		// confirmButton is looked up only after the watchers are attached. In beforeTextChanged
		// the fields still hold the text from before the edit.
		if ((outer.inputField != null) && (outer.confirmPasswordField != null)
				&& (outer.newPasswordField != null)
				&& (outer.confirmButton != null)
				&& (outer.inputField.getText().toString().length() > 0)
				&& (outer.newPasswordField.getText().toString().length() > 0)
				&& (outer.confirmPasswordField.getText().toString().length() > 0)) {
			outer.confirmButton.setEnabled(true);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		if ((outer.inputField != null) && (outer.confirmPasswordField != null)
				&& (outer.newPasswordField != null)
				&& (outer.confirmButton != null)
				&& (outer.inputField.getText().toString().length() > 0)
				&& (outer.newPasswordField.getText().toString().length() > 0)
				&& (outer.confirmPasswordField.getText().toString().length() > 0)) {
			outer.confirmButton.setEnabled(true);
		}
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		if ((outer.inputField != null) && (outer.confirmPasswordField != null)
				&& (outer.newPasswordField != null)
				&& (outer.confirmButton != null)
				&& (outer.inputField.getText().toString().length() > 0)
				&& (outer.newPasswordField.getText().toString().length() > 0)
				&& (outer.confirmPasswordField.getText().toString().length() > 0)) {
			outer.confirmButton.setEnabled(true);
		}
	}
}
