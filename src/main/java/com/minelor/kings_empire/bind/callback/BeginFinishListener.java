package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of ArmyActionRequest: onArmySent after a reply with a city has reloaded the current
 * city, onArmySendFailed when the request or its parsing fails.
 */
public interface BeginFinishListener {
    void onArmySent();

    void onArmySendFailed();
}
