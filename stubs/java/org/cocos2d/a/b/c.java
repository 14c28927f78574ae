// Stand-in for the cocos2d engine: CCMoveTo.
package org.cocos2d.a.b;

public class c extends b {
	private final org.cocos2d.i.c end;
	private org.cocos2d.i.c start;

	protected c(float duration, org.cocos2d.i.c end) {
		super(duration);
		this.end = org.cocos2d.i.c.c(end.a, end.b);
	}

	public static c a(float duration, org.cocos2d.i.c end) {
		return new c(duration, end);
	}

	@Override
	public void a(org.cocos2d.e.j target) {
		super.a(target);
		start = target.q();
	}

	@Override
	public void update(float t) {
		target.c(start.a + (end.a - start.a) * t, start.b + (end.b - start.b) * t);
	}
}
