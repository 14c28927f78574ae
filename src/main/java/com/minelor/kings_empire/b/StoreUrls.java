/*
 * Picks one store URL when the class is initialized, using the channel in AppInfo.platform and the
 * keys from Channel.buildOrdinalMap.
 */
package com.minelor.kings_empire.b;

import com.minelor.kings_empire.utils.system.AppInfo;

public final class StoreUrls {
	public static final String storeUrl;
	static {
		String androidUrl = "";
		// The case numbers are values stored in Channel.buildOrdinalMap(), not Channel
		// codes or ordinals.
		switch (Channel.buildOrdinalMap()[AppInfo.platform
				.ordinal()]) {
		// Example: GooglePlay's slot holds 13 and Rentevo_LGU's holds 17. Amazon's slot holds 18,
		// so it falls to the default.
		case 13:
			androidUrl = "http://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE";
			break;
		case 14:
			androidUrl = "http://crossevent.publisher.example/redirect/index.html?seq=148";
			break;
		case 15:
			androidUrl = "http://crossevent.publisher.example/redirect/index.html?seq=145";
			break;
		case 16:
			androidUrl = "http://crossevent.publisher.example/redirect/index.html?seq=146";
			break;
		case 17:
			androidUrl = "http://crossevent.publisher.example/redirect/index.html?seq=147";
			break;
		default:
			break;
		}
		// This is assigned once and never changes afterwards; any channel without a matching case
		// keeps the empty string.
		storeUrl = androidUrl;
	}
}
