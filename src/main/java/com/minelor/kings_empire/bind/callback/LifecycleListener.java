package com.minelor.kings_empire.bind.callback;

/**
 * Two no-argument hooks; implementers supply both, and empty bodies are allowed.
 */
public interface LifecycleListener {
    void onCreate();

    void onDestroy();
}
