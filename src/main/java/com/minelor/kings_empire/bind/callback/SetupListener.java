package com.minelor.kings_empire.bind.callback;

/**
 * onSetup and onTeardown take no arguments; both must be implemented.
 */
public interface SetupListener {
    void onSetup();

    void onTeardown();
}
