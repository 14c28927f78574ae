/*
 * Finds by reflection a public method of the target named selector that takes one float. If no
 * such method exists, c stays null.
 */
package org.cocos2d.a;

import java.lang.reflect.Method;

public final class g {
	h d;
	Object a;
	float e;
	float f;
	String b;
	Method c;

	public g(Object target, String selector) {
		this.a = target;
		b = selector;
		e = 0.0F;
		f = -1F;

		try {
			c = this.a.getClass().getMethod( b, new Class[] {Float.TYPE});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
}
