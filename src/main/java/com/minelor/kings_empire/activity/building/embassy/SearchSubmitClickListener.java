/*
 * Starts an embassy search from the search box: a single space is ignored, empty text queues a
 * request for page 1, and any other text is queued as a name.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.os.Message;
import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class SearchSubmitClickListener implements View.OnClickListener{

	SearchSubmitClickListener(BuildingEmbassySearchActivity activity){
		this.activity = activity;
	}
	
	final BuildingEmbassySearchActivity activity;
	
	public void onClick(View v) {
		String name = activity.searchEdit.getText().toString();
		if (name == null || name.equals(" "))
			return;

		// arg1 0 makes the handler show loading and hide the search button once the handler's
		// thread processes the message.
		Message msg = new Message();
		msg.arg1 = 0;
		activity.handler.sendMessage(msg);

		if (name.equals("")) {
			activity.currentPage = 1;
			activity.resultList.setEnabled(false); // ignore page load
													// event
			ActionQueue.getInstance().add(activity.currentPage, activity);

		} else {
			ActionQueue.getInstance().add(name, activity);
		}
	}
	
}
