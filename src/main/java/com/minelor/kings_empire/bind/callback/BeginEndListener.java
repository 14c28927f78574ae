package com.minelor.kings_empire.bind.callback;

/**
 * Matches StartStopCallback's methods but is a separate type, not assignable to it.
 */
public interface BeginEndListener {
    void onBegin();

    void onEnd();
}
