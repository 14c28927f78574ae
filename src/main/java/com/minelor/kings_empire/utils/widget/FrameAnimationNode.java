package com.minelor.kings_empire.utils.widget;

import java.util.ArrayList;

/**
 * A node that plays a frame animation. This animation extracts its frames from
 * the sprite sheet "animations/key.plist" for the given key. The frames have to
 * be named "key_n.png", where '_n' is the frame number, starting with '1'. The
 * animation repeats forever.
 */
public final class FrameAnimationNode extends org.cocos2d.e.j {
	private int frameCount = 0;
	private String animationName = "";
	private String actionName = "";

	/**
	 * Instantiate the node for a particular animation.
	 * 
	 * @param frameCount Number of frames in the animation sprite sheet.
	 * @param animationName Key used to look up animation frames.
	 * @param actionName Name given to the animation.
	 */
	public FrameAnimationNode(int frameCount, String animationName, String actionName) {
		super();
		this.frameCount = frameCount;
		this.animationName = animationName;
		this.actionName = actionName;
		// Defaults to a 0.15 frame delay, starting at frame 1.
		playAnimation(0.15f, false);
	}

	/**
	 * Instantiate the node for a particular animation.
	 * 
	 * @param frameCount Number of frames in the animation sprite sheet.
	 * @param animationName Key used to look up animation frames.
	 * @param actionName Name given to the animation.
	 * @param speed Frame delay passed to the animation.
	 * @param bUpDown Whether the animation starts from the second half of the frames.
	 */
	public FrameAnimationNode(int frameCount, String animationName, String actionName, float speed, boolean bUpDown) {
		super();
		this.frameCount = frameCount;
		this.animationName = animationName;
		this.actionName = actionName;
		playAnimation(speed, bUpDown);
	}

	/**
	 * Start playing a frame animation from the frames of one sprite sheet.
	 * 
	 * @param speed Frame delay passed to the animation.
	 * @param bUpDown Whether the animation starts from the second half of the frames.
	 */
	private void playAnimation(float speed, boolean bUpDown) {
		// The sheet is loaded first because every frame below is looked up by a name it defines.
		org.cocos2d.e.n.a()
				.a(String.format("animations/%s.plist", this.animationName));

		ArrayList frames = new ArrayList();

		for (int i = 1; i <= this.frameCount; i++) {
			// Rotates the order by half: with 6 frames, i = 1..6 yields frames 4, 5, 6, 1, 2, 3.
			if (bUpDown) {
				if (i > this.frameCount - (this.frameCount / 2)) {
					String animFrameName = String.format("%s_%d.png", this.animationName,
							(i - (this.frameCount - (this.frameCount / 2))));
					frames.add(org.cocos2d.e.n.a()
							.c(animFrameName));
				} else {
					String animFrameName = String.format("%s_%d.png", this.animationName,
							((this.frameCount / 2) + i));
					frames.add(org.cocos2d.e.n.a()
							.c(animFrameName));
				}
			} else {
				String animFrameName = String.format("%s_%d.png", this.animationName, i);
				frames.add(org.cocos2d.e.n.a().c(animFrameName));
			}
		}

		org.cocos2d.e.a animation = new org.cocos2d.e.a(this.actionName, speed, frames);
		org.cocos2d.a.b.e action = org.cocos2d.a.b.e.a(org.cocos2d.a.b.a.a(animation),
				new org.cocos2d.a.a.b[0]);

		// The sprite starts on frame 1 whatever the order, then the action takes over.
		org.cocos2d.e.l firstFrame = org.cocos2d.e.l.a(String.format("%s_%d.png",
				this.animationName, 1));
		firstFrame.a(org.cocos2d.a.a.c.a(action));
		a(firstFrame);
	}

	/** Release all animation frames. */
	public final void a() {
		// Covers every name from key_1 to key_n, so it matches either frame order.
		for (int i = 1; i <= this.frameCount; i++) {
			String animFrameName = String.format("%s_%d.png", this.animationName, i);
			org.cocos2d.e.n.a().b(animFrameName);
		}
	}
}
