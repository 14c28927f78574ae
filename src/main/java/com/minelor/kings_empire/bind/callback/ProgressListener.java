package com.minelor.kings_empire.bind.callback;

/**
 * onStarted and onStopped report no progress value.
 */
public interface ProgressListener {
    void onStarted();

    void onStopped();
}
