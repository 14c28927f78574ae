/*
 * Groups two public strings as one value, with no behavior.
 */
package com.cynetix.iap.net;

public final class TextPair {
	public String first;
	public String second;
}
