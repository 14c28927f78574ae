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
		// The three dialog inputs go in order first, second, third. This overload takes the action
		// path last, unlike the bind call.
		activity.onText(activity.dialog.onInit());
		activity.dialog.showProgress();
		ActionQueue.getInstance().add(activity, activity.dialog.getFirstInput(),
				activity.dialog.getSecondInput(), activity.dialog.getThirdInput(),
				"users/change_password");
	}
}
