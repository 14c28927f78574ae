/*
 * Starts a build or upgrade of the dialog's tower: shows the loader, hides the build button while
 * the request runs, and queues the request with the dialog as its callback.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class BuildClickListener implements View.OnClickListener {
    final WallBuildDialog owner;

    BuildClickListener(WallBuildDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View paramView) {
        owner.loadingView.show();
        owner.buildButton.setVisibility(View.INVISIBLE);
        // The first argument is true only for an empty slot (level 0); the type sent is the one
        // picked in the gallery.
        ActionQueue.getInstance().buildTower(owner.tower.level == 0, owner.tower.cityId, owner.selectedItem.type, owner);
    }
}
