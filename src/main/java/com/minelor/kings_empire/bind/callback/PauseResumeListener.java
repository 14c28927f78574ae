package com.minelor.kings_empire.bind.callback;

/**
 * Two no-argument hooks; implementers must supply both, and empty bodies are allowed.
 */
public interface PauseResumeListener {
    void onPause2();

    void onResume2();
}
