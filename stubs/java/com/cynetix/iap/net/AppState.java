// Stand-in for the carrier billing library's client states.
package com.cynetix.iap.net;

public enum AppState {
	APP_VALID_USER,
	APP_QUERY_ITEM,
	APP_QUERY_ITEM_OK,
	APP_USER_CERTI_FAIL,
	APP_LIMIT_EXCESS,
	APP_FINAL_VERSION_CHECK,
	APP_AUTOMATIC_PAYMENT,
	APP_IMEI_AUTH_POPUP,
	APP_CHARGE_ITEM,
	APP_CHARGE_ITEM_OK
}
