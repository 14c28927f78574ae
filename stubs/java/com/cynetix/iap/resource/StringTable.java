// Stand-in for the carrier billing library's message table.
package com.cynetix.iap.resource;

public final class StringTable {
	private StringTable() {
	}

	public static String get(StringKey key) {
		switch (key) {
		case ERROR_NETWORK_CONNECT_CHECK_STRING:
			return "Check the network connection.";
		default:
			return key.name();
		}
	}
}
