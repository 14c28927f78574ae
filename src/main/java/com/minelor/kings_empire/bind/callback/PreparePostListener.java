package com.minelor.kings_empire.bind.callback;

/**
 * onPost and onPrepare take no arguments; both must be implemented.
 */
public interface PreparePostListener {
    void onPost();

    void onPrepare();
}
