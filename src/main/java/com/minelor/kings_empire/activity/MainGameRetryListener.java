/*
 * Click handler that opens the activity's menu whichever view was clicked, just as the main game
 * click handler does.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

final class MainGameRetryListener  implements View.OnClickListener {
	final MainGameActivity activity;
	MainGameRetryListener(MainGameActivity mainGameActivity) {
		this.activity = mainGameActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openMenu();
	}
}
