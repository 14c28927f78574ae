package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of TowersRequest: onTowersLoaded after the reply has updated the city wall,
 * onTowersLoadFailed when the request or its parsing fails. Empty bodies are allowed.
 */
public interface PauseResumeListener {
    void onTowersLoaded();

    void onTowersLoadFailed();
}
