// Stand-in for the carrier billing library's message keys.
package com.cynetix.iap.resource;

public enum StringKey {
	ERROR_NETWORK_CONNECT_CHECK_STRING
}
