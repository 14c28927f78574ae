package com.minelor.kings_empire.bind.callback;

/**
 * onToggle receives a boolean; onStart takes none.
 */
public interface BoolListener {
    void onStart();

    void onToggle(boolean flag);
}
