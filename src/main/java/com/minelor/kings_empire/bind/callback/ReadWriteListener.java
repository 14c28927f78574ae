package com.minelor.kings_empire.bind.callback;

/**
 * Two no-argument hooks; neither receives the data read or written.
 */
public interface ReadWriteListener {
    void onRead();

    void onWrite();
}
