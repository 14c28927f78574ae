/*
 * Broadcast receiver that asks the main game activity to refresh its connection state on every
 * broadcast, without reading the intent.
 */
package com.minelor.kings_empire.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConnectivityReceiver extends BroadcastReceiver {
	final  MainGameActivity activity;
	ConnectivityReceiver(MainGameActivity mainGameActivity) {
		activity = mainGameActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
	activity.refreshConnection();
	}
}
