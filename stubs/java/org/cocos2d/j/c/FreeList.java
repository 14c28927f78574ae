// Stand-in for the cocos2d engine: the free list of a Pool.
package org.cocos2d.j.c;

/**
 * It keeps nothing, so an entry handed back is never handed out again while a step may still hold
 * it.
 */
public class FreeList {
	public void a(Object freed) {
	}
}
