package com.minelor.kings_empire.bind.callback;

/**
 * onDisable and onEnable carry no state; implementers must define both.
 */
public interface ToggleListener {
    void onDisable();

    void onEnable();
}
