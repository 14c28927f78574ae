package com.minelor.kings_empire.bind.callback;

/**
 * Same shape as BeginFinishListener but a separate, non-assignable type.
 */
public interface SimpleEventListener {
    void onBegin();

    void onFinish();
}
