/*
 * Click handler that opens the main game activity's menu, whichever view was clicked.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

final class MainGameClickListener implements View.OnClickListener {

	final  MainGameActivity activity;
	MainGameClickListener(MainGameActivity mainGameActivity) {
		this.activity = mainGameActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openMenu();
	}
}
