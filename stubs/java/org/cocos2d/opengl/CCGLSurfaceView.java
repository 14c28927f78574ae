// Stand-in for the cocos2d engine: CCGLSurfaceView, here a plain View that draws nothing.
package org.cocos2d.opengl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * It runs the director while attached and queues its touches and size to it.
 */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
		org.cocos2d.e.c.f().setContext(context);
	}

	public CCGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		org.cocos2d.e.c.f().setContext(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		org.cocos2d.e.c.f().attachInView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		org.cocos2d.e.c.f().detachView(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		org.cocos2d.e.c.f().setViewSize(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		org.cocos2d.e.c.f().addTouch(event);
		return true;
	}
}
