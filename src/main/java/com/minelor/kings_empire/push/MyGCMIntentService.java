package com.minelor.kings_empire.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.minelor.kings_empire.utils.AppUtils;

/**
 * Push service of the game. The unregister action drops this device's push registration: the
 * registered flag and the stored regId.
 */
public class MyGCMIntentService extends IntentService {

	public MyGCMIntentService() {
		super("MyGCMIntentService");
	}

	public static void runIntentInService(Context context, Intent intent) {
		intent.setClass(context, MyGCMIntentService.class);
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (AppUtils.unregisterAction.equals(intent.getAction())) {
			PushPrefs.setRegistered(false);
			AppUtils.getPrefs().edit().putString("regId", "").commit();
		}
	}
}
