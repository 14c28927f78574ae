/*
 * Receives the key passed to EventDispatcher.dispatch, which may be null.
 */
package com.minelor.kings_empire.utils.events;

public interface EventListener {
    void onEvent(String key);
}
