package com.minelor.kings_empire.bind.callback;

/**
 * onToggle receives a boolean; onFinish takes no arguments.
 */
public interface ToggleFlagListener {
    void onFinish();

    void onToggle(boolean flag);
}
