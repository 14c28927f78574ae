/*
 * Runs on the UI thread after a level event and refreshes the my-goods header if a my-goods view
 * exists.
 */
package com.minelor.kings_empire.activity.building.market;

final class LevelRunnable
  implements Runnable
{
  final BuildingMarketActivity activity;

  LevelRunnable(BuildingMarketActivity paramBuildingMarketActivity)
  {
    this.activity = paramBuildingMarketActivity;
  }

  @Override
  public final void run()
  {
    if (this.activity.myGoodsView != null)
      this.activity.myGoodsView.refreshHeader();
  }
}
