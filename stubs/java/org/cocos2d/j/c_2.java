// Stand-in for the cocos2d engine: FastFloatBuffer.
package org.cocos2d.j;

import java.nio.FloatBuffer;

public class c_2 {
	public final FloatBuffer a;

	public c_2(int capacity) {
		// A heap buffer, unlike the engine's direct one.
		a = FloatBuffer.allocate(capacity);
	}

	/** put */
	public c_2 a(float v) {
		a.put(v);
		return this;
	}

	/** position */
	public void a(int position) {
		a.position(position);
	}

	public void a(int index, float v) {
		a.put(index, v);
	}

	public float b(int index) {
		return a.get(index);
	}
}
