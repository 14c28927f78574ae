/*
 * Recomputes whether OK may be enabled each time the password field changes, using the shared
 * rule: ID, password and confirmation all non-blank once trimmed, and agreed set by the checkbox
 * listener.
 */
package com.minelor.kings_empire.activity.settings;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码输入框变化监听器.
 */
final class PasswordWatcher implements TextWatcher {
    final RegisterDialog owner;

    PasswordWatcher(RegisterDialog activity) {
        owner = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads all three fields from the dialog, not the edited text s, so the result is the same
        // whichever field fired.
        if (owner.usernameInput.getText().toString().trim().length() > 0
                && owner.confirmInput.getText().toString().trim().length() > 0
                && owner.passwordInput.getText().toString().trim().length() > 0
                && owner.agreed) {
            owner.okButton.setEnabled(true);
        } else {
            owner.okButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Repeats the check during the change; e.g. with ID "a", password "b", confirmation "c"
        // and agreed false, OK stays disabled.
        if (owner.usernameInput.getText().toString().trim().length() > 0
                && owner.confirmInput.getText().toString().trim().length() > 0
                && owner.passwordInput.getText().toString().trim().length() > 0
                && owner.agreed) {
            owner.okButton.setEnabled(true);
        } else {
            owner.okButton.setEnabled(false);
        }
    }
}
