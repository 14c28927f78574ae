/*
 * Holds one process-wide mutable session id, which stays null until some code assigns it.
 */
package com.minelor.kings_empire.b;

public final class SessionHolder {
	public static String sessionId = null;
}
