package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of BuildingUpgrade: onBuildingUpgraded when the upgrade or speed-up is accepted,
 * onBuildingUpgradeFailed when the request or its parsing fails. No reason or status is passed.
 */
public interface ConnectionListener {
    void onBuildingUpgraded();

    void onBuildingUpgradeFailed();
}
