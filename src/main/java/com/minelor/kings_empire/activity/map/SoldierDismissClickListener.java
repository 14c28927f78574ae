/*
 * Plays the exit animation on the dispatch soldier dialog when clicked. The dialog is only hidden
 * when that animation ends, through SoldierDismissAnimationListener.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rentevo.kingsempire.google.R;

final class SoldierDismissClickListener implements View.OnClickListener {
	final DispatchSoldierDialog dialog;

	SoldierDismissClickListener(DispatchSoldierDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View v) {
		Animation animation=AnimationUtils.loadAnimation(dialog.context,R.anim.guide_npc_exit_anim);
		animation.setAnimationListener(new SoldierDismissAnimationListener(this));
		this.dialog.startAnimation(animation);
	}
	
}
