/*
 * Runs when a login-screen animation ends and moves the screen to its next step. It clears and
 * hides the start and account buttons, and the privacy button for English on the Google Play
 * channel. If the current account already has a server, only the loading view is shown. Otherwise
 * the server-selection UI is revealed with its title text and typeface set, and the activity is
 * attached to the ActionQueue singleton.
 */
package com.minelor.kings_empire.activity;

import android.view.View;
import android.view.animation.Animation;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.b.Channel;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.system.AppInfo;

final class LoginAccountSelectListener implements Animation.AnimationListener {
	final MainLoginActivity activity;
	
	LoginAccountSelectListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.startButton.clearAnimation();
		activity.accountButton.clearAnimation();
		activity.startButton.setVisibility(View.GONE);
		activity.accountButton.setVisibility(View.GONE);
		if (activity.getString(R.string.short_language).equals("en") 
				&&  AppInfo.platform ==  Channel.Rentevo_GooglePlay){
			activity.privacyButton.clearAnimation();
			activity.privacyButton.setVisibility(View.GONE);
		}
		// A null server and an empty server string both count as no server chosen, so both take
		// the server-selection path.
		if (PlayerAccount.getCurrent().getServer() != null && PlayerAccount.getCurrent().getServer().length() > 0) {
			activity.loadingView.show();
		} else {
			if (activity.servers==null || activity.servers.size()==0 ){
				activity.serverLoadingView.show();
			}
			activity.serverLoadingView.show();
			
			// viewState is set to -1 before the static leaveServerSelect helper receives the
			// activity, so that helper sees this state.
			activity.viewState = -1;
			MainLoginActivity.leaveServerSelect(activity);
			activity.selectServicesButton.setVisibility(View.VISIBLE);
			activity.accountLayout.setVisibility(View.VISIBLE);
			activity.serverLayout.setVisibility(View.VISIBLE);
			activity.accountLayout.startAnimation(activity.guideNpcAnim);
			activity.hideAccountButtons();
			activity.titleText.setText(activity.getResources().getString(R.string.add_new_account_select_service));
			activity.titleText.setTypeface(activity.gameTypeface);
			// The activity is attached to the queue only on this path; when a server is already
			// saved, nothing is attached here.
			ActionQueue.getInstance().attach(activity);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
