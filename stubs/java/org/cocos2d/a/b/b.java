// Stand-in for the cocos2d engine: CCIntervalAction.
package org.cocos2d.a.b;

/**
 * The first step starts the clock at 0, later steps add dt; it is done once the elapsed time
 * reaches the duration. c(d) does nothing for d seconds.
 */
public class b extends org.cocos2d.a.a.b {
	private float elapsed;
	private boolean firstTick = true;

	protected b(float duration) {
		this.duration = duration;
	}

	public static b c(float duration) {
		return new b(duration);
	}

	public float getElapsed() {
		return elapsed;
	}

	@Override
	public void a(org.cocos2d.e.j target) {
		super.a(target);
		elapsed = 0;
		firstTick = true;
	}

	@Override
	public void a(float dt) {
		if (firstTick) {
			firstTick = false;
			elapsed = 0;
		} else {
			elapsed += dt;
		}
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean b() {
		return elapsed >= duration;
	}

	@Override
	public void update(float t) {
	}
}
