// Stand-in for the cocos2d engine: CCScaleTo.
package org.cocos2d.a.b;

public class d extends b {
	private final float end;
	private float startX;
	private float startY;

	protected d(float duration, float end) {
		super(duration);
		this.end = end;
	}

	public static d a(float duration, float scale) {
		return new d(duration, scale);
	}

	@Override
	public void a(org.cocos2d.e.j target) {
		super.a(target);
		startX = target.G;
		startY = target.H;
	}

	@Override
	public void update(float t) {
		target.G = startX + (end - startX) * t;
		target.H = startY + (end - startY) * t;
	}
}
