package com.minelor.kings_empire.bind.callback;

/**
 * Same methods as SimpleEventListener, but a distinct type; the two are not interchangeable.
 */
public interface BeginFinishListener {
    void onBegin();

    void onFinish();
}
