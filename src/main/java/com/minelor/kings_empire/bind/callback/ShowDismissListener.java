package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of ResourceTransportRequest: onResourcesTransported after the reply has refreshed the
 * current city, onResourceTransportFailed when the request or its parsing fails. Implementers must
 * define both.
 */
public interface ShowDismissListener {
    void onResourceTransportFailed();

    void onResourcesTransported();
}
