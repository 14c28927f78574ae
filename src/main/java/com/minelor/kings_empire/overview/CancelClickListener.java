package com.minelor.kings_empire.overview;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.CustomDialog;

/**
 * Asks for confirmation before cancelling. The prompt text comes from the game config's tips, and
 * the cancel itself is sent by ConfirmClickListener.
 */
final class CancelClickListener implements View.OnClickListener {
	final EventOverviewView owner;

	CancelClickListener(EventOverviewView eventOverviewView) {
		super();
		owner = eventOverviewView;
	}

	@Override
	public final void onClick(View v) {
		owner.tipsDialog = CustomDialog.createPromptWithCancelDialog(
				owner.context,
				owner.context.getResources().getString(R.string.tips),
				SessionState.getInstance().gameConfig.cancelTrainMessage);
		owner.tipsDialog.setConfirmListener(new ConfirmClickListener(this));
		owner.tipsDialog.show();
	}
}
