/*
 * On confirm, this hides the dialog's loading state, applies the typed text as server config and
 * stores it as trialCode, and resets trial mode. It then queues a "servers" request carrying that
 * code and tagged with pendingAction 101.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class ServerListClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	ServerListClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		 activity.dialog.hideConfirmLoading();
		 // The server config and trial mode are set up before the request is queued.
		 activity.applyServerConfig(activity.dialog.getInputText());
		 activity.trialCode = activity.dialog.getInputText();
		 MainLoginActivity.resetTrialMode(activity);
		 // pendingAction is stored on the activity before queuing, so the activity and the queued
		 // request hold the same value.
		 activity.pendingAction = 101;
		 ActionQueue.getInstance().add("servers", activity.trialCode, activity, "", activity.pendingAction);
	}
}
