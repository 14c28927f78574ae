/*
 * Cancels the owning EmbassyDialog: it posts message 401 to the dialog's handler when one is set,
 * runs handleCancel and then dismisses the dialog.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class CancelMessageClickListener implements android.view.View.OnClickListener {

	final EmbassyDialog owner;

	CancelMessageClickListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}

	public void onClick(View view) {
		if (owner.handler != null)
			owner.handler.sendEmptyMessage(401);
		owner.handleCancel();
		owner.dismiss();
	}
}
