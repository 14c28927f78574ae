package com.minelor.kings_empire.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class maintains the emoji code table, mapping lists of unicode code
 * points to their emoji codes.
 */
public final class EmojiCodeMap {
	/**
	 * Keys are Lists of Integer code points and values are the code strings. Because List equality
	 * compares elements, a freshly built list finds the stored entry.
	 */
	HashMap emojiTable = new HashMap();
	private HashMap emojiCache = new HashMap();
	/**
	 * Shared instance, created on first use by EmojiTextFormatter.
	 */
	static EmojiCodeMap instance = null;

	EmojiCodeMap() {
		loadEmojiTable();
	}

	/**
	 * Load the emoji code table.
	 */
	private void loadEmojiTable() {
		// Builds only when the table is null or empty, so repeated calls do not add entries again.
		if (emojiTable == null || emojiTable.size() == 0) {
			emojiTable = new HashMap();
			for (int i = 0; i < EmojiCodes.codes.length; i++) {
				String code = EmojiCodes.codes[i];
				List k = new ArrayList();

				// Codes longer than six characters hold several hex code points joined by
				// underscores, e.g. "1f1fa_1f1f8" -> [0x1F1FA, 0x1F1F8]. Shorter codes are one hex
				// code point.
				if (code.length() > 6) {
					String[] cs = code.split("\\_");

					for (String c : cs) {
						k.add(Integer.parseInt(c, 16));
					}
				} else {
					k.add(Integer.parseInt(code, 16));
				}

				emojiTable.put(k, code);
			}
		}
	}

	/**
	 * Convert string to unicode code points, this function treats a
	 * supplementary character as one code point.
	 * 
	 * e.g. "asdf\uD83D\uDCABsdf" -> [ 0x61, 0x73, 0x64, 0x66, 0x1F4AB, 0x73, 0x64, 0x66 ]
	 * 
	 * @param str
	 *            the string to be converted
	 * @return the unicode code points from the given string.
	 */
	static int[] toCodePoints(String str) {
		char[] chars = str.toCharArray();
		int[] codePoints = new int[Character.codePointCount(chars, 0, chars.length)];
		// Steps by the char count of the current code point, so a surrogate pair moves i by 2 and
		// fills one slot.
		for (int i = 0, j = 0, cp = 0; i < chars.length; i += Character.charCount(cp)) {
			cp = Character.codePointAt(chars, i);
			codePoints[j++] = cp;
		}
		return codePoints;
	}
}
