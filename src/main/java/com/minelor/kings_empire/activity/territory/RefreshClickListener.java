/*
 * Closes the territory screen with a push-up animation and then queues a network action.
 */
package com.minelor.kings_empire.activity.territory;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.JsonResponseListener;
import com.minelor.kings_empire.utils.ScreenAdapter;

final class RefreshClickListener implements View.OnClickListener {
	final TerritoryActivity activity;

	RefreshClickListener(TerritoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ScreenAdapter.finishWithPushUp(activity);

		// Queued after the finish call with a true flag, zero for both ids and no response
		// listener, so nothing on this screen waits for its reply.
		ActionQueue.getInstance().add(true, 0, 0, (JsonResponseListener) null);
	}
}
