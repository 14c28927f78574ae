/*
 * Supplies new c records through a() and keeps the a_2 it was built for.
 */
package org.cocos2d.a;

import org.cocos2d.j.c.a;

final class b_2 extends a {
	final a_2 a;

	b_2(a_2 t) {
		super();
		a = t;
	}

	@Override
	protected final Object a() {
		return new c();
	}
}
