package com.minelor.kings_empire.bind.callback;

/**
 * Declares onClose and onOpen, both without arguments; implementers must define both.
 */
public interface FinishListener {
    void onClose();

    void onOpen();
}
