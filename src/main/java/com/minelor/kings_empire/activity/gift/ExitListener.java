/*
 * Runs when bgFinalAnim, the last opening animation, ends: it queues a GiftRequestTask on a
 * handler and shows the loading indicator.
 */
package com.minelor.kings_empire.activity.gift;

import android.os.Handler;
import android.view.animation.Animation;

final class ExitListener implements Animation.AnimationListener {
	
	final GiftActivity activity;
	
	ExitListener(GiftActivity activity) {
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
		
		// A no-argument Handler posts to this thread's looper, so the request runs after this
		// callback returns and after the loading view is shown.
		Handler handler = new Handler();
		handler.post(new GiftRequestTask(activity));
		activity.loadingView.show();
	}
}
