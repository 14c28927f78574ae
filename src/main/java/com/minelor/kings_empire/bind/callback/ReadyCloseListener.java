package com.minelor.kings_empire.bind.callback;

/**
 * onClose and onReady take no arguments; implementers must define both.
 */
public interface ReadyCloseListener {
    void onClose();

    void onReady();
}
