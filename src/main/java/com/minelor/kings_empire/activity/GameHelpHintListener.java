/*
 * Chains one help animation to the next: when the watched animation ends, the guide background
 * starts the activity's bgAnimEnd2 animation, while start and repeat events are ignored.
 */
package com.minelor.kings_empire.activity;

import android.view.animation.Animation;

final class GameHelpHintListener implements Animation.AnimationListener {
	final GameHelpActivity activity;

	GameHelpHintListener(GameHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.guideBg.startAnimation(activity.bgAnimEnd2);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
