/*
 * Runs on the UI thread after a duration event. It shows the my-goods header while the building's
 * duration is positive and hides it otherwise. It does nothing when no my-goods view exists.
 */
package com.minelor.kings_empire.activity.building.market;

final class DurationRunnable
  implements Runnable
{
  final BuildingMarketActivity activity;

  DurationRunnable(BuildingMarketActivity paramBuildingMarketActivity)
  {
    this.activity = paramBuildingMarketActivity;
  }

  @Override
  public final void run()
  {
    if (this.activity.building.duration > 0L)
    {
      if (this.activity.myGoodsView != null)
        this.activity.myGoodsView.showHeader();
    }
    else if (this.activity.myGoodsView != null)
      this.activity.myGoodsView.hideHeader();
  }
}
