/*
 * Click listener that hands a tap on an alliance application row to
 * AllianceApplicationItemView.approve, using the row it was built for.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class EmbassyDialogClickListener implements View.OnClickListener {
	
	EmbassyDialogClickListener(AllianceApplicationItemView holder){
		this.holder = holder;
	}
	
	final AllianceApplicationItemView holder;
	
	/**
	 * Forwards the click to AllianceApplicationItemView.approve for this holder.
	 */
	public void onClick(View v) {
		AllianceApplicationItemView.approve(holder);
	}
	
}
