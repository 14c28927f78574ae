package com.minelor.kings_empire.bind.callback;

/**
 * onClose and onShow take no arguments; both must be implemented.
 */
public interface ShowCloseListener {
    void onClose();

    void onShow();
}
