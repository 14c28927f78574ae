// Stand-in for the carrier billing library's protocol: there is no carrier billing server, so no request gets a reply.
package com.cynetix.iap.net;

import android.content.Context;

public final class IapProtocol {
	private IapProtocol() {
	}

	public static ResponsePacket init(Context context) {
		return null;
	}

	public static ResponsePacket registerTerminal() {
		return null;
	}

	public static ResponsePacket requestUserCode(IapClient.ItemInfo itemInfo, String userInfo, String productId, String userKey,
			String level, int userState, int cpuCode, int playLevel, int rank) {
		return null;
	}

	public static ResponsePacket validateUser(String itemId, String data, String itemCode, String extraInfo) {
		return null;
	}

	public static ResponsePacket queryItemHistory(String itemId) {
		return null;
	}

	public static IapClient.ItemInfo queryItem(String itemId) {
		return null;
	}

	public static ResponsePacket chargeItem(String itemId, String itemName, Boolean autoPay, String gcKey, String hgc, Boolean hfFlag) {
		return null;
	}

	public static ResponsePacket chargeItemForInterface2(String code, String name, String auto, int iface, String id, String pid,
			boolean dpp, String freePath) {
		return null;
	}

	public static ResponsePacket chargeItemForInterface3(String code, String name, String auto, int iface, String id, String pid,
			boolean dpp, String freePath) {
		return null;
	}
}
