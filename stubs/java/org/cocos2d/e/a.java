// Stand-in for the cocos2d engine: CCAnimation, a named list of sprite frames with a delay.
package org.cocos2d.e;

import java.util.ArrayList;

public class a {
	public final String name;
	public final float delay;
	public final ArrayList frames;

	public a(String name, float delay, ArrayList frames) {
		this.name = name;
		this.delay = delay;
		this.frames = frames;
	}
}
