// Stand-in for the cocos2d engine: CCAction.
package org.cocos2d.a.a;

/**
 * a(target) starts it, a(dt) steps it, b() tells if it is done, a() stops it.
 */
public abstract class a {
	protected org.cocos2d.e.j target;

	public void a(org.cocos2d.e.j target) {
		this.target = target;
	}

	public abstract void a(float dt);

	public abstract boolean b();

	public void a() {
		target = null;
	}
}
