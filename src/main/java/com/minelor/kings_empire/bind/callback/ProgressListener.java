package com.minelor.kings_empire.bind.callback;

/**
 * onStart and onStop report no progress value.
 */
public interface ProgressListener {
    void onStart();

    void onStop();
}
