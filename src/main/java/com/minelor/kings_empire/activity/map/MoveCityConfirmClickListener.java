/*
 * Sends the move-city request for the dialog's posX and posY, and passes the dialog as the
 * listener for the result.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class MoveCityConfirmClickListener implements View.OnClickListener {
	final MoveCityDialog dialog;

	MoveCityConfirmClickListener(MoveCityDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View v) {
		ActionQueue.getInstance().moveCity(this.dialog.posX,this.dialog.posY,this.dialog);
	}
	
}
