package com.minelor.kings_empire.bind.callback;

/**
 * onApply and onReset take no arguments; both must be implemented.
 */
public interface ResetListener {
    void onApply();

    void onReset();
}
