// Stand-in for the cocos2d engine: an entry of ConcurrentArrayHashMap; b is the value.
package org.cocos2d.j.a;

public class g {
	public Object b;
	final Object key;
	g next;
	boolean removed;

	g(Object key, Object value) {
		this.key = key;
		b = value;
	}
}
