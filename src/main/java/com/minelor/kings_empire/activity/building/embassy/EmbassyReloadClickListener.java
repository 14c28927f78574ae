/*
 * Click listener that passes the member row it was built with to the static MemberListItem.reload;
 * the clicked view is ignored.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class EmbassyReloadClickListener implements View.OnClickListener{
	
	EmbassyReloadClickListener(MemberListItem activity){
		this.activity = activity;
	}
	
	final MemberListItem activity;

	public void onClick(View v) {
 	   MemberListItem.reload(activity);
	}
	
}
