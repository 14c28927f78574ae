/*
 * Keeps a registry of listeners, each with a set of string keys it subscribed to, and notifies
 * them when dispatch is called after markPending has set a flag. addListener, removeKey and the
 * remove methods change the listener vector and the key map together under the object lock.
 * dispatch consumes the flag under the lock, takes a snapshot of the listeners, then calls onEvent
 * outside the lock.
 */
package com.minelor.kings_empire.utils.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import com.minelor.kings_empire.overview.EventOverviewView;

public class EventDispatcher {
    /**
     * Set only by markPending and cleared by dispatch; while it is false, dispatch returns without
     * notifying anyone.
     */
    private boolean pending = false;
    private Vector listeners;
    /**
     * Maps each registered listener to its HashSet of keys; a listener is in this map exactly when
     * it is in listeners.
     */
    private HashMap keysByListener;
    
    
    /**
     * Create a new EventDispatcher
     */
    public EventDispatcher() {
        this.listeners = new Vector();
        this.keysByListener = new HashMap();
    }
    
    
    /**
     * Clear the pending flag.
     */
    private synchronized void resetPending() {
        pending = false;
    }

    /**
     * Remove all listeners that are overview views.
     */
    public final synchronized void removeOverviewListeners() {
        // Matches are gathered first and removed afterwards, so removing from the vector does not
        // shift the indexes the loop is walking.
        List list = new ArrayList();
        for (int i = 0; i < listeners.size(); i++) {
            EventListener listener = (EventListener) listeners.get(i);
            if (listener instanceof EventOverviewView) {
                list.add(listener);
            }
        }

        Iterator it = list.iterator();
        while (it.hasNext()) {
            EventListener listener = (EventListener) it.next();
            listeners.removeElement(listener);
            keysByListener.remove(listener);
        }
        list.clear();
    }
    
    
    /**
     * Clear all listeners.
     */
    public final synchronized void clearListeners() {
        listeners.removeAllElements();
        keysByListener.clear();
    }
    
    
    /**
     * Mark that events are pending.
     */
    protected final synchronized void markPending() {
        pending = true;
    }
    
    
    /**
     * Remove listener.
     * 
     * @param listener listener to remove
     */
    public final synchronized void removeListener(EventListener listener) {
        listeners.removeElement(listener);
        keysByListener.remove(listener);
    }

    
    /**
     * Add listener for the designated key.
     *
     * @param key key to listen to
     * @param listener the listener to notify
     */
    public final synchronized void addListener(EventListener listener, String key) {
        if (listener == null || key == null) {
            throw new NullPointerException();
        }
        // Adding a listener again only merges keys: a new key joins its set, and a repeated key is
        // ignored by the HashSet.
        if (!this.listeners.contains(listener)) {
            this.listeners.addElement(listener);
            this.keysByListener.put(listener, new HashSet());
        }
        ((HashSet) this.keysByListener.get(listener)).add(key);
    }
    
    
    /**
     * Remove key for the designated listener.
     *
     * @param key key to remove
     * @param listener listener
     */
    public final synchronized void removeKey(EventListener listener, String key) {
        HashSet keys = (HashSet) this.keysByListener.get(listener);
        if (keys != null) {
            keys.remove(key);
            // When the last key goes, the listener is dropped entirely; a listener that was never
            // added has no set and is ignored.
            if (keys.size() == 0) {
                this.removeListener(listener);
            }
        }
    }
    
    
    /**
     * Emit notification to registered listeners if events are pending.
     */
    public final void dispatch(String key) {
        Object[] copiedListeners;
        synchronized (this) {
            if (!this.pending) {
                return;
            }
            // Snapshot and flag reset happen in one lock, so a markPending made during
            // notification triggers the next dispatch, and onEvent may add or remove listeners
            // without disturbing this loop.
            copiedListeners = this.listeners.toArray();
            this.resetPending();
        }
        for (int i = 0; i < copiedListeners.length; i++) {
            EventListener listener = (EventListener) copiedListeners[i];
            HashSet keys;
            synchronized (this) {
                keys = (HashSet) keysByListener.get(listener);
            }
            // A null key reaches only listeners whose key set is empty.
            if (key == null) {
                if (keys == null || keys.size() != 0) {
                    continue;
                }
                listener.onEvent(key);
                continue;
            }
            if (keys == null) {
                continue;
            }
            if (keys != null) {
                // Example: a listener registered for "a" and "b" is notified by dispatch("a") but
                // not by dispatch("c"); one removed after the snapshot has no set and is skipped.
                if (keys.size() == 0 || keys.contains(key)) {
                    listener.onEvent(key);
                }
            }
        }
    }
}
