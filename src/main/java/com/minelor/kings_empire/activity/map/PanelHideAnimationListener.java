/*
 * Finishes hiding a soldier grid item's dispatch dialog once its exit animation ends: the controls
 * are disabled first, then the dialog is set to GONE.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideAnimationListener implements Animation.AnimationListener {
	final TargetPanelClickListener listener;

	PanelHideAnimationListener(TargetPanelClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Both steps wait for the animation's end so the dialog stays visible while it plays.
		listener.item.dispatchDialog.disableControls();
        listener.item.dispatchDialog.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
