/*
 * Click handler for the dismiss button: it queues action 1 with the news activity through
 * ActionQueue, then closes the activity.
 */
package com.minelor.kings_empire.activity.news;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class DismissClickListener implements View.OnClickListener {
	final NewsActivity activity;

	DismissClickListener(final NewsActivity newsActivity) {
		this.activity = newsActivity;
	}

	@Override
	public final void onClick(View v) {
		ActionQueue.getInstance().add(1, this.activity);
		this.activity.finish();
	}
}
