package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of RepairCityWall: onWallRepairSent after the reply has been applied, with true when it
 * carried the city wall; onWallRepairFailed when the request or its parsing fails.
 */
public interface ToggleFlagListener {
    void onWallRepairFailed();

    void onWallRepairSent(boolean wallReturned);
}
