package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceQuitRequest: onAllianceLeft after the player has left the alliance (or, as
 * chief, deleted it) and the session is reloaded, onAllianceLeaveFailed when the request or its
 * parsing fails.
 */
public interface ProgressListener {
    void onAllianceLeft();

    void onAllianceLeaveFailed();
}
