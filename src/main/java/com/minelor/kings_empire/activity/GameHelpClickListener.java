/*
 * Click listener whose only action is to call playExitAnimation on the GameHelpActivity passed to
 * its constructor.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

final class GameHelpClickListener implements View.OnClickListener {
	final GameHelpActivity activity;
	
	GameHelpClickListener(GameHelpActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		activity.playExitAnimation();
	}
}
