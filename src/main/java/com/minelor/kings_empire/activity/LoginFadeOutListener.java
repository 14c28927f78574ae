/*
 * When the fade-out ends, this sets viewState to 1 and hides the start and account buttons, plus
 * the privacy button for English on the Google Play channel. The account layout then appears and
 * plays guideNpcAnim. Unlike the account-select listener, it never looks at the saved server.
 */
package com.minelor.kings_empire.activity;

import android.view.View;
import android.view.animation.Animation;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.b.Channel;
import com.minelor.kings_empire.utils.system.AppInfo;

final class LoginFadeOutListener implements Animation.AnimationListener {
	final MainLoginActivity activity;
	
	LoginFadeOutListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.viewState = 1;
		activity.accountButton.clearAnimation();
		activity.accountButton.setVisibility(View.GONE);
		activity.startButton.clearAnimation();
		activity.startButton.setVisibility(View.GONE);
		// This is the same language-and-channel test that decides whether the privacy button is
		// shown at all, so it is hidden only where it was shown.
		if (activity.getString(R.string.short_language).equals("en") 
				&&  AppInfo.platform ==  Channel.Rentevo_GooglePlay){
			activity.privacyButton.clearAnimation();
			activity.privacyButton.setVisibility(View.GONE);
		}
		activity.accountLayout.setVisibility(View.VISIBLE);
		activity.accountLayout.startAnimation(activity.guideNpcAnim);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
