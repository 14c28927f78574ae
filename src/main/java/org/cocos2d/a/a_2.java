/*
 * Singleton that keeps a record per target in map d_3, each record holding that target's running
 * actions. Adding an action creates the record the first time a target is seen and then calls
 * action.a(target). Each a(float) tick steps the actions of every unpaused record by dt. When an
 * action's b() returns true, the tick calls its a() and drops the action, and a record whose list
 * becomes empty is removed from the map and passed to c.b.a. Pausing and resuming only flip the
 * record's d flag.
 */
package org.cocos2d.a;

import org.cocos2d.e.j;
import org.cocos2d.j.c.a;

public class a_2 implements h {
	private static final String b = a_2.class.getSimpleName();
	private static a_2 e = new a_2();
	private a c = new b_2(this);
	private final org.cocos2d.j.a.e d_3;

	private a_2() {
		org.cocos2d.a.d.a().a(this);
		d_3 = new org.cocos2d.j.a.e();
	}

	public static a_2 a() {
		return e;
	}

	/**
	 * Clears the actions and sets the index to -1, which stops any walk in progress from removing
	 * more. It then unmaps the target and, if an entry came out, unlinks it and passes it to
	 * c.b.a.
	 */
	private void a(c ta) {
		synchronized(ta.a) {
			ta.a.clear();
		}
		ta.c = -1;
		c removed = (c) d_3.b(ta.b);
		if(removed != null) {
			removed.b = null;
			c.b.a(removed);
		}
	}

	@Override
	public final void a(float dt) {
		org.cocos2d.j.a.g e = d_3.a();
		for (; e != null; e = d_3.a(e)) {
			c ta = (c) e.b;
			if(ta == null) {
				continue;
			}
			if(!ta.d) synchronized(ta.a) {
				c elem = ta;
				elem.c = 0;
				// The index is kept in the record so that a removal can step it back by one. The
				// following increment then reaches the action that shifted into the freed slot.
				while(ta.c < ta.a.size()) {
					org.cocos2d.a.a.a currentAction = (org.cocos2d.a.a.a) ta.a.get(ta.c);
					currentAction.a(dt);
					if(currentAction.b()) {
						currentAction.a();
						// Removal happens only while the target is still mapped and the index is
						// not -1.
						if(d_3.a(ta.b) != null && ta.c >= 0) {
							int removindex = ta.c;
							synchronized(ta.a) {
								ta.a.remove(removindex);
								if(ta.c >= removindex) {
									elem.c--;
								}
								if(ta.a.isEmpty()) {
									a(ta);
								}
							}
						}
					}
					elem.c++;
				}
				elem.c = -1;
			}
			if(ta.a.isEmpty()) {
				a(ta);
			}
		}
	}

	public final void a(org.cocos2d.a.a.a action, j target, boolean paused) {
		assert action != null : "Argument action must be non-null";
		assert target != null :"Argument target must be non-null";

		// The first action for a target gets a record from c.b() with the given paused flag. A
		// duplicate action on the same target trips the assertion when assertions are on.
		c elem = (c) d_3.a(target);
		if(elem == null) {
			elem = (c) c.b();
			elem.b = target;
			elem.d = paused;
			d_3.a(target, elem);
		}

		synchronized(elem.a) {
			assert !elem.a.contains(action) : "runAction: Action already running";
			elem.a.add(action);
		}

		action.a(target);
	}

	public final void a(j target) {
		if(target != null) {
			c ta = (c) d_3.a(target);
			if(ta != null) {
				a(ta);
			}
		}
	}

	public final void b(j target) {
		c ta = (c)d_3.a(target);
		if(ta != null) {
			ta.d = false;
		}
	}

	public final void c(j target) {
		c ta = (c)d_3.a(target);
		if(ta != null) {
			ta.d = true;
		}
	}
}
