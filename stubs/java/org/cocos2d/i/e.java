// Stand-in for the cocos2d engine: CGSize.
package org.cocos2d.i;

public class e {
	public float a;
	public float b;

	public e(float w, float h) {
		a = w;
		b = h;
	}

	public static e a(float w, float h) {
		return new e(w, h);
	}
}
