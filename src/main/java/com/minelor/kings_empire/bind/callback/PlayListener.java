package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceUpdateRequest: onAllianceUpdated after the reply has reloaded the session
 * alliance, onAllianceUpdateFailed when the request or its parsing fails.
 */
public interface PlayListener {
    void onAllianceUpdateFailed();

    void onAllianceUpdated();
}
