/*
 * Last step of the exit sequence: when npcExitAnim ends, it hides the NPC image and finishes
 * GiftActivity.
 */
package com.minelor.kings_empire.activity.gift;

import android.view.View;
import android.view.animation.Animation;

final class FinishListener implements Animation.AnimationListener {
	
	final GiftActivity activity;
	
	FinishListener(GiftActivity activity) {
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
		// The image is hidden first so it does not reappear in its resting place before the
		// activity closes.
		activity.npcImage.setVisibility(View.GONE);
		activity.finish();
	}
}
