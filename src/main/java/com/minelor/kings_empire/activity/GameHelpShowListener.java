/*
 * When the watched animation ends, makes the guide background visible and then starts the
 * activity's bgAnim animation on it, so the background is shown while that animation plays; start
 * and repeat are ignored.
 */
package com.minelor.kings_empire.activity;

import android.view.View;
import android.view.animation.Animation;

final class GameHelpShowListener implements Animation.AnimationListener {
	final GameHelpActivity activity;

	GameHelpShowListener(GameHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.guideBg.setVisibility(View.VISIBLE);
		activity.guideBg.startAnimation(activity.bgAnim);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
