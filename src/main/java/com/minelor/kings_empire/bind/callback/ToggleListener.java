package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of TransportRequest: onSoldiersTransported after the reply has refreshed the current
 * city, onSoldierTransportFailed when the request or its parsing fails.
 */
public interface ToggleListener {
    void onSoldierTransportFailed();

    void onSoldiersTransported();
}
