/*
 * Listener on the entering background animation; when it ends, it starts the activity's first exit
 * animation on the same background view, so the enter and exit animations play back to back.
 */
package com.minelor.kings_empire.activity.news;

import android.view.animation.Animation;

final class FirstAnimationListener implements Animation.AnimationListener {
	final NewsActivity activity;

	FirstAnimationListener(final NewsActivity newsActivity) {
		this.activity = newsActivity;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		this.activity.background
				.startAnimation(this.activity.exitAnimation);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
