/*
 * Click handler that finishes the login activity and then kills the app's own process, so no part
 * of the app keeps running.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	ExitClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
