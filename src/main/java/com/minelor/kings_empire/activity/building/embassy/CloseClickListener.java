/*
 * Dismisses the owning EmbassyDialog on click; it sends no handler message and runs no cancel
 * step.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {

	final EmbassyDialog owner;

	CloseClickListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}

	public void onClick(View view) {
		owner.dismiss();
	}
}
