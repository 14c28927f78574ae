/*
 * Plays the exit animation on the dispatch soldier dialog when clicked, and hands the animation's
 * end to a DispatchHideAnimationListener that holds this listener and, through it, the dialog.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rentevo.kingsempire.google.R;

final class DispatchClickListener implements View.OnClickListener {
	final DispatchSoldierDialog dialog;

	DispatchClickListener(DispatchSoldierDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The animation is loaded from the dialog's own context, so each click gets a fresh
		// Animation with its own end listener.
		Animation anim = AnimationUtils.
				loadAnimation(dialog.context, R.anim.guide_npc_exit_anim);
		anim.setAnimationListener(new DispatchHideAnimationListener(this));
		dialog.startAnimation(anim);
	}
}
