package com.minelor.kings_empire.bind.callback;

/**
 * Declares hide and shown hooks; nothing here enforces the order they are called in.
 */
public interface ShowHideListener {
    void onHide();

    void onShown();
}
