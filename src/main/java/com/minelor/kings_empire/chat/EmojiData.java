package com.minelor.kings_empire.chat;

import java.util.ArrayList;

/**
 * The emoji shown on the picker tabs 2 to 6 (tab 1 holds the recently used ones): each entry is
 * the emoji character itself, grouped by the first digit of its code.
 */
public final class EmojiData {
	public static final String[] tab2Emojis = group("e0");
	public static final String[] tab3Emojis = group("e1");
	public static final String[] tab4Emojis = group("e2");
	public static final String[] tab5Emojis = group("e3");
	public static final String[] tab6Emojis = group("e4", "e5");

	private static String[] group(String... prefixes) {
		ArrayList<String> emojis = new ArrayList<String>();
		for (String code : EmojiCodes.codes) {
			for (String prefix : prefixes) {
				if (code.startsWith(prefix)) {
					emojis.add(new String(Character.toChars(Integer.parseInt(code, 16))));
				}
			}
		}
		return emojis.toArray(new String[emojis.size()]);
	}
}
