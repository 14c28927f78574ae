/*
 * When the animation it listens to ends, hides the activity's guide character view and then
 * finishes the activity, closing the help screen; start and repeat events do nothing.
 */
package com.minelor.kings_empire.activity;

import android.view.View;
import android.view.animation.Animation;

final class GameHelpFinishListener implements Animation.AnimationListener {
	final GameHelpActivity activity;

	GameHelpFinishListener(GameHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.guideNpc.setVisibility(View.GONE);
		activity.finish();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
