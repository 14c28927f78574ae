/*
 * Handler bound to a BaseActivity that passes every message to the default Handler behaviour.
 */
package com.minelor.kings_empire.utils.system;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler {
	final BaseActivity activity;
	ActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
