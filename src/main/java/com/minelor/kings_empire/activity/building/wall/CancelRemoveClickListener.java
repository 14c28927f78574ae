/*
 * Confirm action of the remove prompt: queues removal of the tower in its city with the dialog as
 * callback, then closes the prompt and the build dialog.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class CancelRemoveClickListener implements View.OnClickListener {
    final WallBuildDialog owner;

    CancelRemoveClickListener(WallBuildDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View paramView) {
        ActionQueue.getInstance().removeTower(owner.tower.cityId, owner);
        owner.removeDialog.dismiss();
        owner.dismiss();
    }
}
