/*
 * Ends the NPC's entry step: when npcAnim finishes, it makes the background layout visible and
 * starts bgAnim on it, which continues the opening chain.
 */
package com.minelor.kings_empire.activity.gift;

import android.view.View;
import android.view.animation.Animation;

final class BgShowListener implements Animation.AnimationListener {
	
	final GiftActivity activity;
	
	BgShowListener(GiftActivity activity) {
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
		// The layout is made visible before its animation starts so that the animation is drawn.
		activity.rootLayout.setVisibility(View.VISIBLE);
		activity.rootLayout.startAnimation(activity.bgAnim);
	}
}
