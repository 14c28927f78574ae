package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of ReviveSoldierRequest: onSoldiersRevived when the revive or its speed-up is
 * accepted, onSoldierReviveFailed when the request or its parsing fails.
 */
public interface ShowHideListener {
    void onSoldierReviveFailed();

    void onSoldiersRevived();
}
