/*
 * Confirm action of the cancel prompt: it closes and forgets the row's tipsDialog, then queues the
 * cancel for the row's bound soldier with the row as callback. It reads train, which setEvents
 * binds only for train events.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ShowCloseListener;

final class ConfirmClickListener implements View.OnClickListener {
	final CancelClickListener owner;

	ConfirmClickListener(CancelClickListener clickListener) {
		super();
		owner = clickListener;
	}

	@Override
	public final void onClick(View v) {
		owner.owner.tipsDialog.dismiss();
		owner.owner.tipsDialog = null;

		// action code 5 cancels the event
		ActionQueue.getInstance().add(5, owner.owner.train.getBuff().cityId, 0L,
				(ShowCloseListener) owner.owner);
	}
}
