/*
 * Refreshes a row's time label from its bound event's duration on each message; onEvent sends
 * these so the TextView change runs on the thread that created the row.
 */
package com.minelor.kings_empire.overview;

import android.os.Handler;
import android.os.Message;

import com.minelor.kings_empire.utils.AppUtils;

final class EventTimeHandler extends Handler {
	final EventOverviewView owner;

	EventTimeHandler(EventOverviewView eventOverviewView) {
		owner = eventOverviewView;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.timeLeft.setText(AppUtils.formatClock(
				(int) owner.event.duration, true));
	}
}
