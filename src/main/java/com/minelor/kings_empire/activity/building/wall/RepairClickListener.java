/*
 * Handles the repair button of the wall's second list item by queuing a repair toggle with the
 * item as callback.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.Wall;
import com.minelor.kings_empire.network.ActionQueue;

final class RepairClickListener implements View.OnClickListener {
    final BuildingWallSecondListItem owner;

    RepairClickListener(BuildingWallSecondListItem item) {
        owner = item;
    }

    @Override
    public final void onClick(View paramView) {
        Wall wall = SessionState.getInstance().currentCity.wall;
        // A city with no wall makes the tap do nothing.
        if (wall != null) {
            ((BuildingWallActivity) owner.context).canGoBack = false;
            // While the request runs, back navigation on the owning BuildingWallActivity is
            // disabled, repairPending is set, the loader shows and the button is hidden.
            owner.repairPending = true;
            owner.loadingView.show();
            owner.repairButton.setVisibility(View.INVISIBLE);
            ActionQueue.getInstance().toggleWallRepair(owner, false);
        }
    }
}
