package com.minelor.kings_empire.bind.callback;

/**
 * Both methods must be implemented; neither takes arguments or returns a value.
 */
public interface MenuListener {
    void onOpen();

    void onClose2();
}
