/*
 * On click it opens GameHelpActivity from the embassy activity and passes that activity's
 * buildingType as the "building_type" extra. The embassy activity is not finished, so it stays
 * behind the help screen.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.activity.GameHelpActivity;

final class HelpClickListener implements android.view.View.OnClickListener {

    final BuildingEmbassyActivity activity;

    HelpClickListener(BuildingEmbassyActivity buildingembassyactivity)
    {
        super();
        activity = buildingembassyactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GameHelpActivity.class);
        intent.putExtra("building_type", activity.buildingType);
        activity.startActivity(intent);
    }
}
