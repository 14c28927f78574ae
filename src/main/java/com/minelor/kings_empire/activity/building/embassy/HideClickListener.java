/*
 * Dismisses the owning EmbassyDialog on click and sends no message to its handler.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class HideClickListener implements android.view.View.OnClickListener {

	final EmbassyDialog owner;

	HideClickListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}

	public void onClick(View view) {
		owner.dismiss();
	}
}
