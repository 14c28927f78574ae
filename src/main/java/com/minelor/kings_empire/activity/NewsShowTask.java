/*
 * Runnable that passes payload.first to the news library call h.a, then reveals the account and
 * start buttons and the logo, each playing its entry animation.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.b.Channel;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.minelor.kings_empire.utils.tuple.Triple;

final class NewsShowTask implements Runnable {
	final MainLoginActivity activity;
	private final Triple payload;
	
	NewsShowTask(MainLoginActivity activity, Triple payload) {
		this.activity = activity;
		this.payload = payload;
	}
	
	@Override
	public final void run() {
		// payload.first must hold an Integer: another type throws ClassCastException, and null
		// throws NullPointerException when unboxed.
		com.rentevo.lib.news.h.a(((Integer) payload.first).intValue());
		activity.accountButton.setVisibility(View.VISIBLE);
		activity.startButton.setVisibility(View.VISIBLE);
		activity.logoImage.setVisibility(View.VISIBLE);
		
		// The privacy button appears only when the language is English and the channel is Google
		// Play. It reuses the account button's entry animation.
		if (activity.getString(R.string.short_language).equals("en") 
				&&  AppInfo.platform ==  Channel.Rentevo_GooglePlay){
			activity.privacyButton.setVisibility(View.VISIBLE);
			activity.privacyButton.startAnimation(activity.buttonAccountInAnim);
		}
		
		// start button animation
		activity.accountButton.startAnimation(activity.buttonAccountInAnim);
		activity.startButton.startAnimation(activity.buttonStartInAnim);
		activity.logoImage.startAnimation(activity.logoAnim);
	}
}
