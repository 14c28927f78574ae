// Stand-in for the cocos2d engine: CCLayer.
package org.cocos2d.d;

import android.view.MotionEvent;

/**
 * When touch is on, it takes touches from the director while it runs: a = began, b = moved, c =
 * ended, d = cancelled.
 */
public class a extends org.cocos2d.e.j {
	private boolean ccTouchEnabled;

	public a() {
	}

	/** setIsTouchEnabled */
	public void a(boolean enabled) {
		if (ccTouchEnabled != enabled) {
			ccTouchEnabled = enabled;
			if (S) {
				if (enabled) {
					org.cocos2d.e.c.f().addTouchHandler(this);
				} else {
					org.cocos2d.e.c.f().removeTouchHandler(this);
				}
			}
		}
	}

	public boolean a(MotionEvent event) {
		return false;
	}

	public boolean b(MotionEvent event) {
		return false;
	}

	public boolean c(MotionEvent event) {
		return false;
	}

	public boolean d(MotionEvent event) {
		return false;
	}

	@Override
	public void c() {
		if (ccTouchEnabled) {
			org.cocos2d.e.c.f().addTouchHandler(this);
		}
		super.c();
	}

	@Override
	public void h() {
		org.cocos2d.e.c.f().removeTouchHandler(this);
		super.h();
	}
}
