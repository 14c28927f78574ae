package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of UseItemRequest: onItemUsed after the reply has refreshed the current city,
 * onItemUseFailed when the request or its parsing fails. Both must be implemented.
 */
public interface SetupListener {
    void onItemUsed();

    void onItemUseFailed();
}
