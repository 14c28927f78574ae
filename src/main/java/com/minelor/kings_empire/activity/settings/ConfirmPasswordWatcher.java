/*
 * Re-evaluates the register dialog's OK button whenever the confirm-password field changes. The
 * button is enabled only when the ID, password and confirmation are each non-blank after trimming
 * and the terms are agreed; whether the two passwords match is checked later by the submit
 * listener.
 */
package com.minelor.kings_empire.activity.settings;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 确认密码变化监听器.
 */
final class ConfirmPasswordWatcher implements TextWatcher {
    final RegisterDialog owner;

    ConfirmPasswordWatcher(RegisterDialog activity) {
        owner = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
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
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same test as afterTextChanged, run on both callbacks; a confirmation of three spaces
        // trims to length 0 and keeps OK disabled.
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
