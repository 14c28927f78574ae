// Stand-in for the cocos2d engine: CCRepeatForever.
package org.cocos2d.a.a;

/**
 * Restarts its action each time it ends, carrying the time left over; it is never done.
 */
public class c extends a {
	private final org.cocos2d.a.b.b inner;

	protected c(org.cocos2d.a.b.b inner) {
		this.inner = inner;
	}

	public static c a(org.cocos2d.a.b.b inner) {
		return new c(inner);
	}

	@Override
	public void a(org.cocos2d.e.j target) {
		super.a(target);
		inner.a(target);
	}

	@Override
	public void a(float dt) {
		inner.a(dt);
		if (inner.b()) {
			float over = inner.getElapsed() - inner.getDuration();
			inner.a();
			inner.a(target);
			if (inner.getDuration() > 0) {
				inner.a(0F);
				inner.a(Math.max(0, over) % inner.getDuration());
			}
		}
	}

	@Override
	public boolean b() {
		return false;
	}

	@Override
	public void a() {
		inner.a();
		super.a();
	}
}
