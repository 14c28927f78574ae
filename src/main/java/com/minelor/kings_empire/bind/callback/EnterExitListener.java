package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of ChangePasswordRequest: onEnter on success, onExit on failure.
 */
public interface EnterExitListener {
    void onEnter();

    void onExit();
}
