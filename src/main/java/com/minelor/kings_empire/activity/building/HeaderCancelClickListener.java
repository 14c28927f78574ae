/*
 * Cancel handler for a building header item. When the item's dialog is open, it hides the upgrade
 * button and the loading view and queues an action for the building's city, passing the item
 * itself as the last argument.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class HeaderCancelClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (buildingListItem.speedUpDialog != null) {
            buildingListItem.upgradeButton.setVisibility(View.GONE);
            ActionQueue.getInstance().add(buildingListItem.building.cityId, false, 0L, buildingListItem);
            buildingListItem.loadingView.hide();
            buildingListItem.speedUpDialog.dismiss();
            // Clearing the reference makes HeaderDialogClickListener build a fresh dialog on the
            // next tap.
            buildingListItem.speedUpDialog = null;
        }
    }

    final BuildingHeaderListItem buildingListItem;

    HeaderCancelClickListener(BuildingHeaderListItem headerlistitem) {
        buildingListItem = headerlistitem;
    }
}
