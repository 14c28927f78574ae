// Stand-in for the cocos2d engine: CCScene, the root node the director runs.
package org.cocos2d.d;

public class b extends org.cocos2d.e.j {
	public b() {
	}

	/** node() */
	public static b b() {
		return new b();
	}
}
