package com.minelor.kings_empire.bind.callback;

/**
 * onDismiss and onShow take no arguments; implementers must define both.
 */
public interface ShowDismissListener {
    void onDismiss();

    void onShow();
}
