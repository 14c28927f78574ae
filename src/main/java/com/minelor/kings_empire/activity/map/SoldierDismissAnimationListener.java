/*
 * Completes the soldier dialog's dismissal after its exit animation. The view in the click
 * listener's dialog field has its controls disabled, is set to GONE and is laid out with zero
 * bounds, so it leaves no screen area.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;
import android.view.animation.Animation;

final class SoldierDismissAnimationListener implements
		Animation.AnimationListener {
	final SoldierDismissClickListener listener;
	SoldierDismissAnimationListener(SoldierDismissClickListener listener) {
		this.listener=listener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.listener.dialog.disableControls();
		this.listener.dialog.setVisibility(View.GONE);
		this.listener.dialog.layout(0, 0, 0, 0);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
	
}
