package com.minelor.kings_empire.bind.callback;

/**
 * Neither scroll hook receives a position; both must be implemented.
 */
public interface ScrollListener {
    void onScrollEnd();

    void onScrollStart();
}
