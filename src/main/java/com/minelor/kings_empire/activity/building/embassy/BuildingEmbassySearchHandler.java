/*
 * Drives the search screen's busy state from messages: arg1 0 shows the loading view and removes
 * the search button, arg1 1 hides the loading view and brings the enabled button back.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//message handler
final class BuildingEmbassySearchHandler extends Handler{
    
	BuildingEmbassySearchHandler(BuildingEmbassySearchActivity activity){
		this.activity = activity;
	}
	
	final BuildingEmbassySearchActivity activity;

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other arg1 value does nothing, and the message's what field is never read.
		switch(msg.arg1){
		case 0:
			activity.searchLoadingView.show();
			activity.searchButton.setEnabled(false);
			activity.searchButton.setVisibility(View.GONE);
			break;
		case 1:
			activity.searchLoadingView.hide();
			activity.searchButton.setEnabled(true);
			activity.searchButton.setVisibility(View.VISIBLE);
			break;
		}
	}
}
