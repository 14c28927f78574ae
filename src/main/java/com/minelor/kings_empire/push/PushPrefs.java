package com.minelor.kings_empire.push;

import com.minelor.kings_empire.utils.AppUtils;

/**
 * Whether this device is registered for push, kept in the game's preferences.
 */
public final class PushPrefs {

	private PushPrefs() {
	}

	public static void setRegistered(boolean registered) {
		AppUtils.getPrefs().edit().putBoolean("push_registered", registered).commit();
	}
}
