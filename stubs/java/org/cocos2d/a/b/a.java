// Stand-in for the cocos2d engine: CCAnimate.
package org.cocos2d.a.b;

/**
 * Shows the animation's frames one after the other on the target sprite.
 */
public class a extends b {
	private final org.cocos2d.e.a animation;
	private int frameIndex = -1;

	protected a(org.cocos2d.e.a animation) {
		super(animation.frames.size() * animation.delay);
		this.animation = animation;
	}

	public static a a(org.cocos2d.e.a animation) {
		return new a(animation);
	}

	@Override
	public void update(float t) {
		int count = animation.frames.size();
		if (count == 0) {
			return;
		}
		int index = Math.max(0, Math.min(count - 1, (int) (t * count)));
		if (index != frameIndex) {
			frameIndex = index;
			Object frame = animation.frames.get(index);
			if (target instanceof org.cocos2d.e.l && frame instanceof org.cocos2d.e.CCSpriteFrame) {
				((org.cocos2d.e.l) target).setDisplayFrame((org.cocos2d.e.CCSpriteFrame) frame);
			}
		}
	}
}
