/*
 * Lays out the repair controls of the wall's second list item exactly as RepairStateRunnable does,
 * choosing by the current city wall's autoFix flag: on shows the disable text and duration frame,
 * off shows the enable text and consume frame, and the button ends visible.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.Wall;

final class TowersLoadedRepairStateRunnable implements Runnable {
    final BuildingWallSecondListItem owner;

    TowersLoadedRepairStateRunnable(BuildingWallSecondListItem item) {
        owner = item;
    }

    @Override
    public final void run() {
        Wall wall = SessionState.getInstance().currentCity.wall;
        if (wall.autoFix) {
            owner.repairButton.setText(owner.context.getResources().getString(R.string.disable_repair));
            owner.durationFrame.setVisibility(View.VISIBLE);
            owner.consumeFrame.setVisibility(View.INVISIBLE);
            // Example: a gain of 15 per hour gives the durability label followed by "+15/h".
            String hp = String.format("%s+%d/h", owner.context.getResources().getString(R.string.wall_durability), wall.repairCost.getDurabilityPerHour());
            owner.consumptionText.setText(hp);
        } else {
            owner.repairButton.setText(owner.context.getResources().getString(R.string.enable_repair));
            owner.durationFrame.setVisibility(View.INVISIBLE);
            owner.consumeFrame.setVisibility(View.VISIBLE);
            owner.consumptionText.setText(owner.context.getResources().getString(R.string.wall_continue_consume));
        }
        owner.repairButton.setVisibility(View.VISIBLE);
    }
}
