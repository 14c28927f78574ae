/*
 * Listener on the last of the three chained background animations; when that animation ends it
 * queues action -1 with the activity and shows the loading view.
 */
package com.minelor.kings_empire.activity.news;

import android.view.animation.Animation;

import com.minelor.kings_empire.network.ActionQueue;

final class FinishAnimationListener implements Animation.AnimationListener {
	final NewsActivity activity;

	FinishAnimationListener(final NewsActivity newsActivity) {
		this.activity = newsActivity;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		ActionQueue.getInstance().add(-1,activity);

		// The loading view stays visible until NewsActivity.onText or onAction hides it again.
		this.activity.loadingView.show();
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
