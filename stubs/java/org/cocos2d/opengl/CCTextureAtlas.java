// Stand-in for the cocos2d engine: CCTextureAtlas.
package org.cocos2d.opengl;

import org.cocos2d.j.c_2;

/**
 * a() is the vertex buffer, a(buffer, quad, index) puts one quad of 12 floats.
 */
public class CCTextureAtlas {
	private final c_2 vertices;

	public CCTextureAtlas(int capacity) {
		vertices = new c_2(capacity * 12);
	}

	public c_2 a() {
		return vertices;
	}

	public void a(c_2 buffer, float[] quad, int index) {
		for (int i = 0; i < 12; i++) {
			buffer.a(index * 12 + i, quad[i]);
		}
	}
}
