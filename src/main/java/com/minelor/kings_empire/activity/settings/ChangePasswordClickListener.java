/*
 * On click, hides the keyboard for the dialog's current input and calls hideConfirmLoading on the
 * dialog. It then queues a users/change_password action with the activity, the dialog's input
 * text, the new password, the confirm password and the endpoint name, in that order.
 */
package com.minelor.kings_empire.activity.settings;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class ChangePasswordClickListener implements View.OnClickListener {
	final SettingAccountActivity activity;

	ChangePasswordClickListener(SettingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.hideKeyboard(activity.dialog.getCurrentInput());
		activity.dialog.hideConfirmLoading();
		ActionQueue.getInstance().add(activity, activity.dialog.getInputText(),
				activity.dialog.getNewPassword(), activity.dialog.getConfirmPassword(),
				"users/change_password");
	}
}
