// Stand-in for the cocos2d engine: Pool.
package org.cocos2d.j.c;

/** b() hands out an object made by a(); b.a(o) takes one back. */
public abstract class a {
	public final FreeList b = new FreeList();

	protected abstract Object a();

	public Object b() {
		return a();
	}
}
