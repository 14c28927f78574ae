// Stand-in for the cocos2d engine: CCDirector.
package org.cocos2d.e;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tick runs the queued runnables, switches to a pending scene, hands queued touches to the
 * layers that take them and steps the scheduler. While a CCGLSurfaceView is attached, ticks run
 * about 60 times a second on an engine thread.
 */
public class c {
	public static final float WIDTH = 480;
	public static final float HEIGHT = 800;
	private static c shared;

	/** a flag the city map sets */
	public boolean a_3;

	private final Queue queue = new Queue();
	private final List<MotionEvent> touches = new ArrayList<MotionEvent>();
	private final List<org.cocos2d.d.a> touchHandlers = new ArrayList<org.cocos2d.d.a>();
	private org.cocos2d.d.b runningScene;
	private org.cocos2d.d.b nextScene;
	private Context context;
	private float viewWidth = WIDTH;
	private float viewHeight = HEIGHT;
	private HandlerThread thread;
	private Handler handler;
	private View view;
	private boolean paused;
	private long lastTick;
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = lastTick == 0 || now < lastTick ? 0 : Math.min(0.1F, (now - lastTick) / 1000F);
			lastTick = now;
			tick(dt);
			loop();
		}
	};

	/** runs runnables on the engine thread, at the start of the next tick */
	public static class Queue {
		private final List<Runnable> jobs = new ArrayList<Runnable>();

		public synchronized void a(Runnable job) {
			jobs.add(job);
		}

		synchronized List<Runnable> take() {
			List<Runnable> taken = new ArrayList<Runnable>(jobs);
			jobs.clear();
			return taken;
		}
	}

	/** sharedDirector */
	public static synchronized c f() {
		if (shared == null) {
			shared = new c();
		}
		return shared;
	}

	public Queue d() {
		return queue;
	}

	/** convertToGL: view pixels to the 480 x 800 design space, y up */
	public void a(float x, float y, org.cocos2d.i.c out) {
		out.a = x * WIDTH / viewWidth;
		out.b = HEIGHT - y * HEIGHT / viewHeight;
	}

	/** replaceScene, or the first scene: the switch happens at the next tick */
	public synchronized void b(org.cocos2d.d.b scene) {
		nextScene = scene;
	}

	/** goes on ticking if paused */
	public void j() {
		resume();
	}

	public org.cocos2d.d.b getRunningScene() {
		return runningScene;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public synchronized void setViewSize(int width, int height) {
		if (width > 0 && height > 0) {
			viewWidth = width;
			viewHeight = height;
		}
	}

	/** starts the ticks for the view */
	public synchronized void attachInView(View view) {
		this.view = view;
		setContext(view.getContext());
		if (thread == null) {
			thread = new HandlerThread("cocos2d");
			thread.start();
			handler = new Handler(thread.getLooper());
		}
		lastTick = 0;
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	public synchronized void detachView(View view) {
		if (this.view == view) {
			this.view = null;
		}
	}

	public synchronized void pause() {
		paused = true;
	}

	public synchronized void resume() {
		if (paused) {
			paused = false;
			lastTick = 0;
			loop();
		}
	}

	/** stops the ticks and lets the running scene exit */
	public void end() {
		HandlerThread old;
		synchronized (this) {
			old = thread;
			if (thread != null) {
				thread.quitSafely();
				thread = null;
				handler = null;
			}
			view = null;
		}
		if (old != null) {
			try {
				old.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// what the ended game still had queued is dropped; what its scene queues on the way out runs now
		queue.take();
		if (runningScene != null) {
			runningScene.h();
			runningScene.ccCleanup();
			runningScene = null;
		}
		for (Runnable job : queue.take()) {
			job.run();
		}
	}

	private synchronized void loop() {
		if (handler != null && view != null && !paused) {
			handler.removeCallbacks(frame);
			handler.postDelayed(frame, 16);
		}
	}

	public void addTouch(MotionEvent event) {
		synchronized (touches) {
			touches.add(MotionEvent.obtain(event));
		}
	}

	/** the layer goes first of those taking touches */
	public void addTouchHandler(org.cocos2d.d.a layer) {
		synchronized (touchHandlers) {
			if (!touchHandlers.contains(layer)) {
				touchHandlers.add(0, layer);
			}
		}
	}

	public void removeTouchHandler(org.cocos2d.d.a layer) {
		synchronized (touchHandlers) {
			touchHandlers.remove(layer);
		}
	}

	/** one engine step */
	public void tick(float dt) {
		for (Runnable job : queue.take()) {
			job.run();
		}
		org.cocos2d.d.b scene;
		synchronized (this) {
			scene = nextScene;
			nextScene = null;
		}
		if (scene != null && scene != runningScene) {
			if (runningScene != null) {
				runningScene.h();
				runningScene.ccCleanup();
			}
			runningScene = scene;
			scene.c();
		}
		List<MotionEvent> events;
		synchronized (touches) {
			events = new ArrayList<MotionEvent>(touches);
			touches.clear();
		}
		for (MotionEvent event : events) {
			dispatch(event);
			event.recycle();
		}
		org.cocos2d.a.d.a().tick(dt);
	}

	private void dispatch(MotionEvent event) {
		List<org.cocos2d.d.a> handlers;
		synchronized (touchHandlers) {
			handlers = new ArrayList<org.cocos2d.d.a>(touchHandlers);
		}
		for (org.cocos2d.d.a layer : handlers) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				layer.a(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.b(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				layer.c(event);
				break;
			case MotionEvent.ACTION_CANCEL:
				layer.d(event);
				break;
			}
		}
	}
}
