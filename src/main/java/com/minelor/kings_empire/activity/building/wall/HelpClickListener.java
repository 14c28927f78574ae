/*
 * Opens GameHelpActivity from the wall activity with an explicit intent whose "building_type"
 * extra is BuildingType.CITY_WALLS.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.b.constant.BuildingType;

final class HelpClickListener implements View.OnClickListener {
    final BuildingWallActivity owner;

    HelpClickListener(BuildingWallActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View paramView) {
        Intent intent = new Intent();
        // setClass names the help activity directly, with the wall activity as the package
        // context.
        intent.setClass(owner, GameHelpActivity.class);
        intent.putExtra("building_type", BuildingType.CITY_WALLS);
        owner.startActivity(intent);
    }
}
