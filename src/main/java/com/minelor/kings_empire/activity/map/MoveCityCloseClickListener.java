/*
 * Dismisses the move-city dialog when its close button is clicked, without sending any request.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;

final class MoveCityCloseClickListener implements View.OnClickListener {
	final MoveCityDialog dialog;

	MoveCityCloseClickListener(MoveCityDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
	
}
