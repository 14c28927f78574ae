package org.cocos2d.a;

import java.util.ArrayList;

import org.cocos2d.e.j;

/**
 * Per-target list of actions, with its target, a pause flag and a walk index that is -1 outside a
 * walk.
 */
final class c
{
	j b;
	boolean d;
	int c;
	final ArrayList a;

	public c()
	{
		c = -1;
		a = new ArrayList(4);
	}
}
