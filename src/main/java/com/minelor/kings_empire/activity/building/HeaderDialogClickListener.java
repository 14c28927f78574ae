/*
 * Opens the build dialog for a header item, creating it once with the item's context, building and
 * click listener, and keeping it in the item's speedUpDialog field.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class HeaderDialogClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (buildingListItem.speedUpDialog == null) {
            buildingListItem.speedUpDialog = BuildingDialog.createBuildingDialog(buildingListItem.context, buildingListItem.building, buildingListItem.speedUpClickListener);
        }
        // Skipping show while the dialog is visible prevents a second show on repeated taps.
        if (!buildingListItem.speedUpDialog.isShowing()) {
            buildingListItem.speedUpDialog.show();
        }
    }

    final BuildingHeaderListItem buildingListItem;

    HeaderDialogClickListener(BuildingHeaderListItem headerlistitem) {
        buildingListItem = headerlistitem;
    }
}
