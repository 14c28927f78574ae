/*
 * Chains the help-screen animations: when the watched animation ends, the guide background starts
 * bgAnimEnd. Start and repeat events are ignored.
 */
package com.minelor.kings_empire.activity;

import android.view.animation.Animation;

final class GameHelpFadeListener implements Animation.AnimationListener {
	GameHelpFadeListener(GameHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.guideBg.startAnimation(activity.bgAnimEnd);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	final GameHelpActivity activity;
}
