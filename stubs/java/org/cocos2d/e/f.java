// Stand-in for the cocos2d engine: CCLabel.
package org.cocos2d.e;

import android.graphics.Paint;

/**
 * It keeps its text and colour; its content size is the text measured with the font size.
 */
public class f extends l {
	private final float fontSize;
	private CharSequence text;

	protected f(CharSequence text, float fontSize) {
		this.fontSize = fontSize;
		a(text);
	}

	public static f a(String text, String font, float size) {
		return new f(text, size);
	}

	/** setString */
	public void a(CharSequence s) {
		text = s;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		float w = paint.measureText(s, 0, s.length());
		float h = fontSize * 1.2F;
		j = org.cocos2d.i.d.a(0, 0, w, h);
		a(w, h);
	}

	public CharSequence getString() {
		return text;
	}

	/** setColor */
	public void a(org.cocos2d.i.h color) {
		e_4 = color;
		d();
	}
}
