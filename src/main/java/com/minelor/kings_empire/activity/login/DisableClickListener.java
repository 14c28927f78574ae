/*
 * On click, unchecks RegisterView's agreement box, refreshes its register button state and
 * dismisses the terms dialog.
 */
package com.minelor.kings_empire.activity.login;

import android.view.View;

import com.minelor.kings_empire.activity.settings.TermsDialog;

final class DisableClickListener implements android.view.View.OnClickListener {
    final RegisterView registerView;
    private final TermsDialog dialog;

    DisableClickListener(RegisterView registerview, TermsDialog termsdialog) {
        registerView = registerview;
        dialog = termsdialog;
    }

    @Override
    public final void onClick(View view) {
        registerView.agreeCheckBox.setChecked(false);
        // The refresh comes after the checkbox change so the button matches the new unchecked
        // state.
        registerView.updateRegisterButtonState();
        dialog.dismiss();
    }
}
