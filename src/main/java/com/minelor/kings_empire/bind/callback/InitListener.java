package com.minelor.kings_empire.bind.callback;

/**
 * onRelease and onInit take no arguments; both must be implemented.
 */
public interface InitListener {
    void onRelease();

    void onInit();
}
