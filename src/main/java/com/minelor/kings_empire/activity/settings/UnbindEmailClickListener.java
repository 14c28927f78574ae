/*
 * On click, calls hideConfirmLoading on the dialog and queues a users/unbind_email action with the
 * activity. Unlike binding, it sends no input and does not touch the keyboard.
 */
package com.minelor.kings_empire.activity.settings;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class UnbindEmailClickListener implements View.OnClickListener {
	final SettingAccountActivity activity;

	UnbindEmailClickListener(SettingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.dialog.hideConfirmLoading();
		ActionQueue.getInstance().add("users/unbind_email", activity);
	}
}
