/*
 * Opens GameHelpActivity for the church. It passes BuildingType.CHURCH under the same
 * "building_type" extra key that BuildingChurchActivity reads its own building type from.
 */
package com.minelor.kings_empire.activity.building.church;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.b.constant.BuildingType;

final class HelpClickListener implements View.OnClickListener
{
    final BuildingChurchActivity activity;

    HelpClickListener(BuildingChurchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(this.activity, GameHelpActivity.class);
        intent.putExtra("building_type", BuildingType.CHURCH);
        this.activity.startActivity(intent);
    }
}
