/*
 * Handler that, when a message arrives, casts the message's object to Long and stores it in the
 * owning AllCityActivity's cityId field.
 */
package com.minelor.kings_empire.activity.friends;

import android.os.Handler;
import android.os.Message;

final class AllCityHandler extends Handler {
	
	AllCityHandler(AllCityActivity activity) {
		super();
		cityActivity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
        cityActivity.cityId = (Long) message.obj;
	}

	final AllCityActivity cityActivity;
}
