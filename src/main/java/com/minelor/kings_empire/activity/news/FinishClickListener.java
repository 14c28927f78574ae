/*
 * Click handler for the later button; it closes the activity without queuing anything, unlike the
 * dismiss handler.
 */
package com.minelor.kings_empire.activity.news;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final NewsActivity activity;

	FinishClickListener(final NewsActivity newsActivity) {
		this.activity = newsActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
