package com.minelor.kings_empire.bind.callback;

/**
 * Two-method contract; implementers must define both onStart and onStop, even as empty bodies.
 */
public interface StartStopListener {
    void onStart();

    void onStop();
}
