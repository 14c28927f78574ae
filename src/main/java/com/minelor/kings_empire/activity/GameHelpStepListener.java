/*
 * Hands control back to the activity when the watched animation ends by calling
 * GameHelpActivity.access$500 with it; start and repeat events do nothing.
 */
package com.minelor.kings_empire.activity;

import android.view.animation.Animation;

final class GameHelpStepListener implements Animation.AnimationListener {
	final GameHelpActivity activity;

	GameHelpStepListener(GameHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		GameHelpActivity.access$500(activity);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
