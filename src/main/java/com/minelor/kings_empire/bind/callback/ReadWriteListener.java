package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of TowerSpeedUp: onTowerSpedUp after the reply has reloaded the current city,
 * onTowerSpeedUpFailed when the request, its parsing or the success callback fails.
 */
public interface ReadWriteListener {
    void onTowerSpedUp();

    void onTowerSpeedUpFailed();
}
