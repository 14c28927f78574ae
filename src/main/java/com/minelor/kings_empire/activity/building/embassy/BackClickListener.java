/*
 * Closes the owning EmbassyDialog when the view is clicked, and does nothing else.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {

	final EmbassyDialog owner;

	BackClickListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}

	public void onClick(View view) {
		owner.dismiss();
	}
}
