/*
 * Click listener that passes the member row it was built with to the static
 * MemberListItem.refresh; the clicked view is ignored.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class EmbassyRefreshClickListener implements View.OnClickListener {
	
	EmbassyRefreshClickListener(MemberListItem activity){
		this.activity = activity;
	}
	
	final MemberListItem activity;
	public void onClick(View v) {
		MemberListItem.refresh(activity);
	}
}
