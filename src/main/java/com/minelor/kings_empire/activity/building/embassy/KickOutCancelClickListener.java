package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class KickOutCancelClickListener implements android.view.View.OnClickListener {

	final EmbassyDialog owner;

	KickOutCancelClickListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}

	/**
	 * Dismisses the owning dialog and sends no request or message.
	 */
	public void onClick(View view) {
		owner.dismiss();
	}
}
