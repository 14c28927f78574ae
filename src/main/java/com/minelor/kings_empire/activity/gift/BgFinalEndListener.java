/*
 * Starts bgFinalAnim on the root layout when the animation it listens to ends; GiftActivity
 * attaches it to bgEndAnim, the step before the gift request.
 */
package com.minelor.kings_empire.activity.gift;

import android.view.animation.Animation;

final class BgFinalEndListener implements Animation.AnimationListener {
	
	final GiftActivity activity;
	
	BgFinalEndListener(GiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// bgFinalAnim carries ExitListener, so its end leads to the gift request.
		activity.rootLayout.startAnimation(activity.bgFinalAnim);
	}
}
