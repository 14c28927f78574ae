/*
 * On click it hides the confirm button so it can't be pressed again, shows the dialog's loading
 * view and queues the owning dialog itself on ActionQueue.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;
import android.widget.Button;

import com.minelor.kings_empire.network.ActionQueue;

final class ConfirmClickListener implements android.view.View.OnClickListener {

	private final Button confirmButton;
	final EmbassyDialog owner;

	ConfirmClickListener(EmbassyDialog embassydialog, Button button) {
		super();
		owner = embassydialog;
		confirmButton = button;
	}

	public void onClick(View view) {
		confirmButton.setVisibility(View.GONE);
		owner.loadingView.show();
		ActionQueue.getInstance().add(owner);
	}
}
