/*
 * Once the account panel's animation ends, this clears it and hides the account layout, the
 * server-select button and the server layout together. These are the same three views the
 * account-select listener makes visible.
 */
package com.minelor.kings_empire.activity;

import android.view.View;
import android.view.animation.Animation;

final class LoginHideListener implements Animation.AnimationListener {
	final MainLoginActivity activity;
	
	LoginHideListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.accountLayout.clearAnimation();
		activity.accountLayout.setVisibility(View.GONE);
		activity.selectServicesButton.setVisibility(View.GONE);
		activity.serverLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
