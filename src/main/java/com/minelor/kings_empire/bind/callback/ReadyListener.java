package com.minelor.kings_empire.bind.callback;

/**
 * onHide and onReady take no arguments; both must be implemented.
 */
public interface ReadyListener {
    void onHide();

    void onReady();
}
