/*
 * Agree-button handler. It first records in DrmSettings that the terms were agreed, then creates a
 * new DrmTask with the same context and runs it with the single argument "0".
 */
package com.rentevo.lib.auth;

import android.content.Context;
import android.view.View;

import com.rentevo.lib.drm.DrmSettings;
import com.rentevo.lib.drm.DrmTask;

final class StartSyncListener implements View.OnClickListener {
	private final Context context;
	final AuthView parent;

	StartSyncListener(final AuthView v, final Context messageContext) {
		super();

		this.parent = v;
		this.context = messageContext;
	}

	@Override
	public final void onClick(final View v) {
		// Agreement is recorded before the task is created, so it is set whatever the task then
		// does.
		DrmSettings.setTermsAgreed(context, true);

		final DrmTask seasyncTask = new DrmTask();

		seasyncTask.setContext(context);
		seasyncTask.execute(new String[] { "0" });
	}
}
