// Stand-in for the cocos2d engine: CCFiniteTimeAction; update(t) applies progress t in 0..1.
package org.cocos2d.a.a;

public abstract class b extends a {
	protected float duration;

	public float getDuration() {
		return duration;
	}

	public abstract void update(float t);
}
