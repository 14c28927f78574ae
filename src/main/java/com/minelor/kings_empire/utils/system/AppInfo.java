/*
 * Holds process-wide session and build values as public static fields that any code can read or
 * reassign; each starts at the default shown.
 */
package com.minelor.kings_empire.utils.system;

import com.minelor.kings_empire.b.Channel;

public final class AppInfo {
	public static int state = 0;
	public static int flags = 0;
	public static long startTime = 0;
	public static long endTime = 0;
	public static String userId = "";
	public static String userName = "";
	public static String serverId = "";
	public static String serverName = "";
	public static String clientVersion = "1.0.0";
	public static String sdkVersion = "1.5.1";
	public static String channelId = "1";
	public static String buildNumber = "2688";
	public static String token = "";
	public static String sessionKey = "";
	public static boolean debugMode = false;
	public static int dpi = 280;
	/**
	 * platform is the only final field, so it cannot be reassigned.
	 */
	public static final Channel platform = Channel.Rentevo_GooglePlay;

}
