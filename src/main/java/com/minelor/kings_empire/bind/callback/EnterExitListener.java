package com.minelor.kings_empire.bind.callback;

/**
 * Same shape as ScreenListener, but the types are not assignable to each other.
 */
public interface EnterExitListener {
    void onEnter();

    void onExit();
}
