package com.minelor.kings_empire.bind.callback;

/**
 * Same shape as BeginEndListener but a distinct type; the two are not interchangeable.
 */
public interface StartStopCallback {
    void onBegin();

    void onEnd();
}
