/*
 * Decides where the user goes once the city map is shown. With no current city it opens the login
 * screen, finishes the game and clears the static game instance; with a city at novice step 1 it
 * opens the novice task screen with a welcome flag, at most once while showWelcome stays false.
 */
package com.minelor.kings_empire.citymap;

import android.content.Intent;

import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.MainLoginActivity;
import com.minelor.kings_empire.activity.novicetask.MainNoviceTaskActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.AppUtils;

/**
 * The runnable to perform redirection
 */
final class LoginRedirectRunnable implements Runnable {
	
	/**
	 * The owner
	 */
	final CityMapLayer owner;
	
	/**
	 * Constructs this object with given owner
	 */
	LoginRedirectRunnable(final CityMapLayer owner) {
		this.owner = owner;
	}
	
	public final void run() {
		if (SessionState.getInstance().currentCity == null) {
			Intent intent = new Intent(AppUtils.currentActivity,
					MainLoginActivity.class);
			// CLEAR_TOP drops any activities above an existing login screen, and NEW_TASK allows
			// the start from a context that may not be an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			MainGameActivity.getInstance().startActivity(intent);

			MainGameActivity.getInstance().finishGame();
			
			MainGameActivity.instance = null;
		} else {
			// trigger new user welcome activity
			if (SessionState.getInstance().currentCity.noviceStep == 1) {
				if (MainGameActivity.getInstance().showWelcome) {
					// make sure that user welcome activity only runs once
					MainGameActivity.getInstance().showWelcome = false;
					Intent intent = new Intent(
							MainGameActivity.getInstance(),
							MainNoviceTaskActivity.class);
					// The novice task screen reads this flag to know it was opened as the welcome.
					intent.putExtra("welcome", true);
					MainGameActivity.getInstance().startActivity(intent);
				}
			}
		}
	}

}
