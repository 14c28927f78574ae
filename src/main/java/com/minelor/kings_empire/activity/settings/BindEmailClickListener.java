/*
 * When the bind-email button is clicked, hides the keyboard for the dialog's current input and
 * calls hideConfirmLoading on the dialog. It then queues a users/bind_email action with the typed
 * email and the activity.
 */
package com.minelor.kings_empire.activity.settings;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class BindEmailClickListener implements View.OnClickListener {
	final SettingAccountActivity activity;

	BindEmailClickListener(SettingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.hideKeyboard(activity.dialog.getCurrentInput());
		activity.dialog.hideConfirmLoading();
		String email = activity.dialog.getInputText();
		ActionQueue.getInstance().add(
				"users/bind_email", email,
				activity);
	}
}
