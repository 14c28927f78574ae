// Stand-in for the cocos2d engine: CGPoint.
package org.cocos2d.i;

public class c {
	public float a;
	public float b;

	public c() {
	}

	public c(float x, float y) {
		a = x;
		b = y;
	}

	public static c a(float x, float y) {
		return new c(x, y);
	}

	public static c c(float x, float y) {
		return new c(x, y);
	}

	public static c b() {
		return new c(0, 0);
	}

	public static c b(c p, c q) {
		return new c(p.a + q.a, p.b + q.b);
	}

	public static c c(c p, c q) {
		return new c(p.a - q.a, p.b - q.b);
	}

	public static c b(c p) {
		return new c(-p.a, -p.b);
	}

	public static c a(c p, float s) {
		return new c(p.a * s, p.b * s);
	}

	public static boolean a(c p, c q) {
		return p.a == q.a && p.b == q.b;
	}

	public static c d(c p, c q) {
		return new c((p.a + q.a) / 2, (p.b + q.b) / 2);
	}

	public static float e(c p, c q) {
		return (float) Math.hypot(p.a - q.a, p.b - q.b);
	}
}
