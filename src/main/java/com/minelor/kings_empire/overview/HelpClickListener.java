/*
 * Opens the help screen for the overview. A click builds an explicit intent to GameHelpActivity
 * carrying BuildingType.Overview and starts it from the owning activity.
 */
package com.minelor.kings_empire.overview;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.b.constant.BuildingType;

final class HelpClickListener implements View.OnClickListener
{
    final OverviewActivity activity;

    HelpClickListener(OverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        String bType = "building_type";
        BuildingType value = BuildingType.Overview;
        // The enum goes in through the Serializable overload, so the help screen must read
        // "building_type" back as a serializable extra.
        intent.putExtra(bType, value);
        Class cls = GameHelpActivity.class;
        intent.setClass(this.activity, cls);
        this.activity.startActivity(intent);
    }

}
