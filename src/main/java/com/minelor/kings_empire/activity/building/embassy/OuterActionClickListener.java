package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class OuterActionClickListener implements android.view.View.OnClickListener {

	final AllianceApplicationItemView owner;

	OuterActionClickListener(AllianceApplicationItemView allianceapplicationitemview) {
		super();
		owner = allianceapplicationitemview;
	}

	/**
	 * Forwards every click on the view to the item's reject.
	 */
	public void onClick(View view) {
		AllianceApplicationItemView.reject(owner);
	}
}
