/*
 * Dismisses the owning EmbassyDialog on click and does nothing else.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class ExitClickListener implements android.view.View.OnClickListener {

	final EmbassyDialog owner;

	ExitClickListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}

	public void onClick(View view) {
		owner.dismiss();
	}
}
