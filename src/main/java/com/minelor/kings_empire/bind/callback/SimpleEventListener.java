package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of SkillUpgrade: onBegin on success, onFinish on failure.
 */
public interface SimpleEventListener {
    void onBegin();

    void onFinish();
}
