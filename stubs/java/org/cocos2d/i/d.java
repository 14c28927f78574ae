// Stand-in for the cocos2d engine: CGRect.
package org.cocos2d.i;

public class d {
	public c a;
	public e b;

	public d(float x, float y, float w, float h) {
		a = new c(x, y);
		b = new e(w, h);
	}

	public static d a(float x, float y, float w, float h) {
		return new d(x, y, w, h);
	}

	public static d a(c origin, e size) {
		return new d(origin.a, origin.b, size.a, size.b);
	}

	/** containsPoint; false for a null rect. */
	public static boolean a(d r, c p) {
		return r != null && p != null && p.a >= r.a.a && p.a <= r.a.a + r.b.a && p.b >= r.a.b && p.b <= r.a.b + r.b.b;
	}

	/** intersects */
	public static boolean b(d r, d s) {
		return r.a.a < s.a.a + s.b.a && s.a.a < r.a.a + r.b.a && r.a.b < s.a.b + s.b.b && s.a.b < r.a.b + r.b.b;
	}
}
