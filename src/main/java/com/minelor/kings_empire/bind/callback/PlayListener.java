package com.minelor.kings_empire.bind.callback;

/**
 * onPause and onPlay carry no position or state.
 */
public interface PlayListener {
    void onPause();

    void onPlay();
}
