package com.minelor.kings_empire.bind.callback;

/**
 * Same shape as EnterExitListener, yet the two types are not interchangeable.
 */
public interface ScreenListener {
    void onEnter();

    void onExit();
}
