package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceLevelUp: onBegin on success, onEnd on failure.
 */
public interface BeginEndListener {
    void onBegin();

    void onEnd();
}
