/*
 * When the watched animation ends, hides the guide background and starts the npcExitAnim animation
 * on the guide character, passing the sequence from the background to the character's exit.
 */
package com.minelor.kings_empire.activity;

import android.view.View;
import android.view.animation.Animation;

final class GameHelpSwapListener implements Animation.AnimationListener {
	final GameHelpActivity activity;

	GameHelpSwapListener(GameHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.guideBg.setVisibility(View.GONE);
		activity.guideNpc.startAnimation(activity.npcExitAnim);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
