/*
 * Single no-argument onTick callback; a lambda or method reference can implement it.
 */
package com.minelor.kings_empire.bind.callback;

public interface TickListener {
    void onTick();
}
