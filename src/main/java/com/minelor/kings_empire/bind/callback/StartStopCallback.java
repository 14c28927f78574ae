package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of BuildTowerRequest: onTowerBuilt after the reply has reloaded the current city,
 * onTowerBuildFailed when the request or its parsing fails.
 */
public interface StartStopCallback {
    void onTowerBuilt();

    void onTowerBuildFailed();
}
