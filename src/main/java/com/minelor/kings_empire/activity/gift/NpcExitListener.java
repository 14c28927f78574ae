/*
 * Middle step of the exit sequence: when bgExitAnim ends, it hides the background layout and
 * starts npcExitAnim, whose FinishListener closes the activity.
 */
package com.minelor.kings_empire.activity.gift;

import android.view.View;
import android.view.animation.Animation;

final class NpcExitListener implements Animation.AnimationListener {
	
	final GiftActivity activity;
	
	NpcExitListener(GiftActivity activity) {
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
		activity.rootLayout.setVisibility(View.GONE);
		// npcExitAnim is the field playExitAnimation set before starting bgExitAnim, so it is
		// never the animation from an earlier call.
		activity.npcImage.startAnimation(activity.npcExitAnim);
	}
}
