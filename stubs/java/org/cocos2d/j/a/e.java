// Stand-in for the cocos2d engine: ConcurrentArrayHashMap.
package org.cocos2d.j.a;

import java.util.HashMap;

/**
 * Insertion-ordered; walking it with a() and a(entry) survives removing entries on the way.
 */
public class e {
	private final HashMap<Object, g> entries = new HashMap<Object, g>();
	private g head;
	private g tail;

	/** first entry, or null */
	public synchronized g a() {
		return live(head);
	}

	/** entry after the given one, or null */
	public synchronized g a(g entry) {
		return live(entry.next);
	}

	private static g live(g entry) {
		while (entry != null && entry.removed) {
			entry = entry.next;
		}
		return entry;
	}

	/** get */
	public synchronized Object a(Object key) {
		g entry = entries.get(key);
		return entry == null ? null : entry.b;
	}

	/** put */
	public synchronized void a(Object key, Object value) {
		g entry = entries.get(key);
		if (entry != null) {
			entry.b = value;
			return;
		}
		entry = new g(key, value);
		entries.put(key, entry);
		if (tail == null) {
			head = entry;
		} else {
			tail.next = entry;
		}
		tail = entry;
	}

	/** remove; the entry keeps its next link so a walk standing on it goes on */
	public synchronized Object b(Object key) {
		g entry = entries.remove(key);
		if (entry == null) {
			return null;
		}
		entry.removed = true;
		g prev = null;
		for (g cur = head; cur != entry; cur = cur.next) {
			prev = cur;
		}
		if (prev == null) {
			head = entry.next;
		} else {
			prev.next = entry.next;
		}
		if (tail == entry) {
			tail = prev;
		}
		return entry.b;
	}
}
