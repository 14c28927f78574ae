/*
 * Listener on the first exit animation; when it ends, it starts the activity's second exit
 * animation on the background, linking the middle step of the three-animation chain.
 */
package com.minelor.kings_empire.activity.news;

import android.view.animation.Animation;

final class SecondAnimationListener implements Animation.AnimationListener {
	final NewsActivity activity;

	SecondAnimationListener(final NewsActivity newsActivity) {
		this.activity = newsActivity;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		this.activity.background.startAnimation(this.activity.exitAnimation2);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
