// Stand-in for the cocos2d engine: ccColor3B.
package org.cocos2d.i;

public class h {
	public static final h e = new h(255, 255, 255);
	public int j;
	public int k;
	public int l;

	public h(int r, int g, int b) {
		j = r;
		k = g;
		l = b;
	}

	public static h a(int r, int g, int b) {
		return new h(r, g, b);
	}
}
