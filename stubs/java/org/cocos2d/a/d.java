// Stand-in for the cocos2d engine: CCScheduler.
package org.cocos2d.a;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * tick(dt) calls the update callbacks (the action manager among them) and then the selector timers
 * of targets that are not paused.
 */
public class d {
	private static d shared;
	private final List<h> updates = new ArrayList<h>();
	private final List<g> timers = new ArrayList<g>();
	private final HashSet<Object> pausedTargets = new HashSet<Object>();

	public static synchronized d a() {
		if (shared == null) {
			shared = new d();
		}
		return shared;
	}

	/** scheduleUpdate */
	public synchronized void a(h callback) {
		// Unlike cocos2d's scheduleUpdate, this takes no priority or paused flag, so callbacks run
		// in the order they were added.
		if (!updates.contains(callback)) {
			updates.add(callback);
		}
	}

	/** Schedules target's public method selector(float) every tick; nothing if already scheduled. */
	public synchronized void schedule(Object target, String selector, boolean paused) {
		// Unlike cocos2d's schedule, this takes no interval argument.
		if (find(target, selector) == null) {
			timers.add(new g(target, selector));
			if (paused) {
				pausedTargets.add(target);
			}
		}
	}

	public synchronized void unschedule(Object target, String selector) {
		g timer = find(target, selector);
		if (timer != null) {
			timers.remove(timer);
		}
		if (!hasTimers(target)) {
			pausedTargets.remove(target);
		}
	}

	public synchronized void unscheduleAll(Object target) {
		for (g timer : new ArrayList<g>(timers)) {
			if (timer.a == target) {
				timers.remove(timer);
			}
		}
		pausedTargets.remove(target);
	}

	public synchronized void pauseTarget(Object target) {
		if (hasTimers(target)) {
			pausedTargets.add(target);
		}
	}

	public synchronized void resumeTarget(Object target) {
		pausedTargets.remove(target);
	}

	private boolean hasTimers(Object target) {
		for (g timer : timers) {
			if (timer.a == target) {
				return true;
			}
		}
		return false;
	}

	private g find(Object target, String selector) {
		for (g timer : timers) {
			if (timer.a == target && timer.b.equals(selector)) {
				return timer;
			}
		}
		return null;
	}

	public void tick(float dt) {
		List<h> callbacks;
		synchronized (this) {
			callbacks = new ArrayList<h>(updates);
		}
		for (h callback : callbacks) {
			callback.a(dt);
		}
		List<g> due;
		synchronized (this) {
			due = new ArrayList<g>(timers);
		}
		for (g timer : due) {
			synchronized (this) {
				if (!timers.contains(timer) || pausedTargets.contains(timer.a)) {
					continue;
				}
			}
			if (timer.f == -1F) {
				timer.f = 0;
			} else {
				timer.f += dt;
			}
			if (timer.f >= timer.e) {
				if (timer.c != null) {
					try {
						timer.c.invoke(timer.a, timer.f);
					} catch (java.lang.reflect.InvocationTargetException ex) {
						throw new RuntimeException(ex.getCause());
					} catch (IllegalAccessException ex) {
						throw new RuntimeException(ex);
					}
				}
				timer.f = 0;
			}
		}
	}
}
