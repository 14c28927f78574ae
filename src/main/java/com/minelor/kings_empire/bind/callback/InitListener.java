package com.minelor.kings_empire.bind.callback;

/**
 * onDestroy2 and onInit take no arguments; both must be implemented.
 */
public interface InitListener {
    void onDestroy2();

    void onInit();
}
