// Stand-in for the cocos2d engine: CGAffineTransform (x' = a*x + c_3*y + e, y' = b*x + d*y + f).
package org.cocos2d.i;

public class b {
	public double a = 1, b, c_3, d = 1, e, f;

	/** identity */
	public void c() {
		b(1, 0, 0, 1, 0, 0);
	}

	public void b(double a, double b, double c, double d, double e, double f) {
		this.a = a;
		this.b = b;
		this.c_3 = c;
		this.d = d;
		this.e = e;
		this.f = f;
	}

	/** this = this * other */
	public void d(b t) {
		b(a * t.a + c_3 * t.b, b * t.a + d * t.b, a * t.c_3 + c_3 * t.d, b * t.c_3 + d * t.d,
				a * t.e + c_3 * t.f + e, b * t.e + d * t.f + f);
	}

	/** translate */
	public void b(double tx, double ty) {
		b t = new b();
		t.e = tx;
		t.f = ty;
		d(t);
	}

	/** rotate */
	public void a(double angle) {
		b t = new b();
		t.b(Math.cos(angle), Math.sin(angle), -Math.sin(angle), Math.cos(angle), 0, 0);
		d(t);
	}

	/** scale */
	public void c(double sx, double sy) {
		b t = new b();
		t.a = sx;
		t.d = sy;
		d(t);
	}
}
