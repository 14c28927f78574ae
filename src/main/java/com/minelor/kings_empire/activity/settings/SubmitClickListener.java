/*
 * Handles the OK tap: checks that the two passwords match after trimming, then puts the dialog
 * into its busy state and sends the request. Before sending it stores the trimmed ID in the
 * session holder, reads all stored accounts into the dialog's pendingList and deletes the first
 * one, which onRegisterFailed restores.
 */
package com.minelor.kings_empire.activity.settings;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.b.SessionHolder;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.CustomDialog;

/**
 * OK点击监听器.
 */
final class SubmitClickListener implements View.OnClickListener {
    final RegisterDialog owner;

    SubmitClickListener(RegisterDialog activity) {
        owner = activity;
    }

    @Override
    public final void onClick(final View v) {
        // A mismatch shows an error prompt and returns before any state changes; "abc " and "abc"
        // count as equal because both are trimmed.
        if (!owner.confirmInput.getText().toString().trim().equals(owner.passwordInput.getText().toString().trim())) {
            CustomDialog.createPromptDialog(
                owner.context,
                owner.context.getString(R.string.oops),
                owner.context.getString(R.string.password_diff)).show();
            return;
        }

        owner.loadingView.show();
        // Hidden while the request runs so it cannot be sent twice. onRegistered and
        // onRegisterFailed show it again.
        owner.okButton.setVisibility(View.INVISIBLE);

        SessionHolder.sessionId = owner.usernameInput.getText().toString().trim();

        owner.pendingList = GameDatabase.getInstance().getAccounts();

        if (owner.pendingList != null && owner.pendingList.size() > 0) {
            GameDatabase.getInstance().deleteAccount((Account) owner.pendingList.get(0));
        }

        // The dialog is passed as callback, so onRegistered or onRegisterFailed follow.
        ActionQueue.getInstance().add("android_user",
                owner.usernameInput.getText().toString().trim(),
                owner.passwordInput.getText().toString().trim(),
                owner.passwordInput.getText().toString().trim(),
                "", "change", owner);
    }

}
