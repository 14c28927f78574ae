/*
 * Starts bgEndAnim on the root layout when the background animation it listens to ends;
 * GiftActivity attaches it to bgAnim, so it is the opening sequence's third step.
 */
package com.minelor.kings_empire.activity.gift;

import android.view.animation.Animation;

final class BgEndListener implements Animation.AnimationListener {
	
	final GiftActivity activity;
	
	BgEndListener(GiftActivity activity) {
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
		// Runs on the same view bgAnim used, so the two animations play back to back.
		activity.rootLayout.startAnimation(activity.bgEndAnim);
	}
}
