package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceLevelUp: onAllianceLevelledUp after the reply has refreshed the session
 * alliance, onAllianceLevelUpFailed when the request or its parsing fails.
 */
public interface BeginEndListener {
    void onAllianceLevelledUp();

    void onAllianceLevelUpFailed();
}
