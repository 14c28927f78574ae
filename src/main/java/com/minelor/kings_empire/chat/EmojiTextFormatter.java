/*
 * Turns chat text into a spannable string whose emoji show as images. Raw characters are first
 * rewritten into [e]code[/e] markers from the shared emoji table, trying a two-code-point pair
 * before a single code point; each marker the regex finds is then covered by an image span of the
 * matching drawable.
 */
package com.minelor.kings_empire.chat;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiTextFormatter {
	/**
	 * The lazy .*? keeps two markers in one line as two separate matches.
	 */
	private static final Pattern emojiPt = Pattern.compile("\\[e\\](.*?)\\[/e\\]");

	public static SpannableStringBuilder toEmojiText(String str) {
		SpannableStringBuilder output = null;

		// The shared table is created on the first call and reused afterwards.
		if (EmojiCodeMap.instance == null) {
			EmojiCodeMap.instance = new EmojiCodeMap();
		}

		EmojiCodeMap ecm = EmojiCodeMap.instance;

		// Null or empty input skips the rewrite and yields an empty builder.
		if ((str == null) || (str.length() <= 0))
			str = "";
		else {
			StringBuilder sb = new StringBuilder();
			int[] codes = EmojiCodeMap.toCodePoints(str);
			for (int i = 0; i < codes.length; i++) {
				List k = new ArrayList();

				// match two code point combination
				if (i + 1 < codes.length) {
					k.add(codes[i]);
					k.add(codes[i + 1]);

					if (ecm.emojiTable.containsKey(k)) {
						String result = (String) ecm.emojiTable.get(k);

						if (result != null) {
							sb.append("[e]" + result + "[/e]");
						}
						// Skips the second code point of the matched pair.
						i++;
						continue;
					}
				}

				// match single code point
				k.clear();
				k.add(codes[i]);

				if (ecm.emojiTable.containsKey(k)) {
					String result = (String) ecm.emojiTable.get(k);
					if (result != null) {
						sb.append("[e]" + result + "[/e]");
					}
				} else {
					// toChars writes a supplementary code point back as its two chars.
					sb.append(Character.toChars(codes[i]));
				}
			}
			str = sb.toString();
		}

		Matcher m = emojiPt.matcher(str);
		output = new SpannableStringBuilder(str);

		while (m.find()) {
			String tmp = m.group();

			try {
				// Takes the text between the first ] and the last [, so a marker [e]abc[/e] yields
				// abc and the drawable name emoji_abc.
				String code = tmp.substring(tmp.indexOf("]") + 1, tmp.lastIndexOf("["));
				Drawable localDrawable = AppUtils.getDrawableByName("emoji_" + code);
				// Each image is sized to 29 scaled pixels square.
				localDrawable.setBounds(0, 0, ScreenAdapter.scalePixels(29), ScreenAdapter.scalePixels(29));
				ImageSpan localImageSpan = new ImageSpan(localDrawable);
				// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the image covers exactly the marker
				// text.
				output.setSpan(localImageSpan, m.start(), m.end(), 33);
			} catch (Exception e) {
				// An exception leaves this marker as plain text; later markers are still covered.
				continue;
			}
		}

		return output;
	}
}
