// Stand-in for the carrier billing library's purchase store: keeps the purchase state in memory.
package com.cynetix.iap;

import com.cynetix.iap.net.ResponsePacket;

public final class PurchaseStore {
	private static boolean charged;
	private static ResponsePacket itemHistory;

	private PurchaseStore() {
	}

	public static void resetState() {
		charged = false;
	}

	public static void clearData() {
		itemHistory = null;
	}

	public static void setCharged(boolean value) {
		charged = value;
	}

	public static void saveItemHistory(ResponsePacket history) {
		itemHistory = history;
	}
}
