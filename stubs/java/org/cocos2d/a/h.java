// Stand-in for the cocos2d engine: UpdateCallback.
package org.cocos2d.a;

public interface h {
	void a(float dt);
}
