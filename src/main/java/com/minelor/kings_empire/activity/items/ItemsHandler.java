package com.minelor.kings_empire.activity.items;

import android.os.Handler;
import android.os.Message;

import com.minelor.kings_empire.network.ActionQueue;

/**
 * Runs on the thread that built ItemsActivity. Message 1 comes from ItemView.onItemUsed after an
 * item is used.
 */
final class ItemsHandler extends Handler {

	final ItemsActivity activity;
	
	ItemsHandler(ItemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {

		case 1:// an item was used: reload the list
			ActionQueue.getInstance().add(activity.from, activity.filter, null, activity, true);
			activity.loadingView.show();
			// The list stays disabled until onList re-enables it, so stale rows cannot be tapped.
			activity.listView.setEnabled(false);
			break;
		}

		super.handleMessage(message);
	}
}
