/*
 * Opens the game help screen from the market, passing the market building type under the same
 * "building_type" extra key that the market activity reads on create.
 */
package com.minelor.kings_empire.activity.building.market;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.b.constant.BuildingType;

final class HelpClickListener
  implements View.OnClickListener
{
  final BuildingMarketActivity activity;

  HelpClickListener(BuildingMarketActivity paramBuildingMarketActivity)
  {
    this.activity = paramBuildingMarketActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, GameHelpActivity.class);
    localIntent.putExtra("building_type", BuildingType.MARKET);
    this.activity.startActivity(localIntent);
  }
}
