package com.minelor.kings_empire.bind.callback;

/**
 * onOpen and onRemove take no arguments; implementers must define both.
 */
public interface DualCloseListener {
    void onOpen();

    void onRemove();
}
