/*
 * On confirm, this stores the dialog's input as the user name and applies it as server config. It
 * then sets pendingAction to 102 and queues a users/get_user_server request carrying that name.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class UserServerFetchClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	UserServerFetchClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dialog.hideConfirmLoading();
		activity.userName = activity.dialog.getInputText();
		activity.applyServerConfig(activity.dialog.getInputText());
		activity.pendingAction = 102;
		ActionQueue.getInstance().add("users/get_user_server", "",
				activity, activity.userName, activity.pendingAction);
	}
}
