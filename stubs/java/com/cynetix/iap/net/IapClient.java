// Stand-in for the carrier billing library's client: it checks replies and keeps the last report; with no billing server nothing is ever paid.
package com.cynetix.iap.net;

import android.content.Context;

public class IapClient {
	public static String lastItemId;
	public static String lastData;
	public static String lastItemCode;
	public static String lastExtraInfo;
	public static boolean limitExceeded;
	public static ResponsePacket itemHistory;
	public static ItemInfo itemInfo;
	public static String userInfo;
	public static String userKey;

	public final Context context;
	public int subErrorCode;
	public String errorMessage;
	public AppState state;
	public ResponsePacket response;
	public int resultCode;

	public static class ItemInfo extends ResponsePacket {
		public boolean finalVersion;
		public boolean autoPayment;
		public String productId;
	}

	public IapClient(Context context) {
		this.context = context;
	}

	public boolean checkItemCode(int type, String itemCode) {
		return itemCode != null;
	}

	/** Keeps the result code for the caller. */
	static void access$100(IapClient client, int code, Object data) {
		client.resultCode = code;
	}

	/** True for a reply with status 0; no reply counts as no connection (-11). */
	static boolean access$700(IapClient client, ResponsePacket reply) {
		if (reply == null) {
			client.subErrorCode = -11;
			client.errorMessage = "no reply";
			return false;
		}
		client.subErrorCode = reply.status;
		client.errorMessage = "status " + reply.status;
		return reply.status == 0;
	}
}
