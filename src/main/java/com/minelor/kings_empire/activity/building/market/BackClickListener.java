/*
 * Closes the market activity when the back button is clicked, using the screen helper's push-up
 * finish.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class BackClickListener
  implements View.OnClickListener
{
  final BuildingMarketActivity activity;

  BackClickListener(BuildingMarketActivity paramBuildingMarketActivity)
  {
    this.activity = paramBuildingMarketActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ScreenAdapter.finishWithPushUp(this.activity);
  }
}
