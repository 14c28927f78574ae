package com.minelor.kings_empire.bind.callback;

/**
 * onToggle receives a boolean; onHide takes none; both must be implemented.
 */
public interface BoolHideListener {
    void onHide();

    void onToggle(boolean flag);
}
