/*
 * Mirrors the terms checkbox into the register dialog's agreed flag and re-runs the same OK-button
 * check the text watchers use, so ticking the box can enable submission once every field is
 * filled.
 */
package com.minelor.kings_empire.activity.settings;

import android.widget.CompoundButton;

/**
 * 同意复选框监听器
 */
final class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterDialog owner;

    AgreeCheckListener(RegisterDialog activity) {
        owner = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.agreed = true;
            // agreed was just set to true, so only the three trimmed field lengths decide the
            // outcome here.
            if (owner.usernameInput.getText().toString().trim().length() > 0
                    && owner.confirmInput.getText().toString().trim().length() > 0
                    && owner.passwordInput.getText().toString().trim().length() > 0
                    && owner.agreed) {
                owner.okButton.setEnabled(true);
            } else {
                owner.okButton.setEnabled(false);
            }
        } else {
            owner.agreed = false;

            owner.okButton.setEnabled(false);

        }
    }
}
