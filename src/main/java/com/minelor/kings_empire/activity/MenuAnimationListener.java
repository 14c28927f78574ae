/*
 * Animation listener set on the region menu's slide-out animation. When that animation ends, it
 * removes the region menu from the activity's container, so the menu stays visible until the
 * slide-out finishes.
 */
package com.minelor.kings_empire.activity;

import android.view.animation.Animation;

final class MenuAnimationListener implements Animation.AnimationListener {

	final  MessageHandler handler;
	MenuAnimationListener(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		handler.activity.container.removeView(this.handler.activity.regionMenu);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
