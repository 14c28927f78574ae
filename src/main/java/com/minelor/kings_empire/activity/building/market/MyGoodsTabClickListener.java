/*
 * Switches the market screen to the my-goods tab. Unless that tab is already active, it sets the
 * mode flags, empties the container, releases the old views and adds a new my-goods view. It
 * restores the buy button's normal look, makes the sell button non-focusable, and makes the
 * my-goods button focusable.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.c.building.Building;

final class MyGoodsTabClickListener
  implements View.OnClickListener
{
  final BuildingMarketActivity activity;

  MyGoodsTabClickListener(BuildingMarketActivity paramBuildingMarketActivity)
  {
    this.activity = paramBuildingMarketActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!this.activity.isMyGoodsMode)
    {
      this.activity.isBuyMode = false;
      this.activity.isMyGoodsMode = true;
      this.activity.isSellMode = false;
      this.activity.contentContainer.removeAllViews();
      this.activity.release();
      BuildingMarketActivity localBuildingMarketActivity = this.activity;
      BuildingMarketActivity localBuildingMarketActivity1 = this.activity;
      Building localBuilding = this.activity.building;
      localBuildingMarketActivity.myGoodsView = new MarketMyGoodsView(localBuildingMarketActivity1);
      this.activity.contentContainer.addView(this.activity.myGoodsView);
      this.activity.buyButton.setTextColor(this.activity.getResources().getColor(R.color.light_yellow_color));
      this.activity.buyButton.setBackgroundResource(R.drawable.button_tap_normal);
      this.activity.sellButton.setFocusable(false);
      this.activity.sellButton.setFocusableInTouchMode(false);
      this.activity.sellButton.requestFocus();
      // Because the sell button was made non-focusable first, the final requestFocus leaves focus
      // on the my-goods button.
      this.activity.myGoodsButton.setFocusable(true);
      this.activity.myGoodsButton.setFocusableInTouchMode(true);
      this.activity.myGoodsButton.requestFocus();
    }
  }
}
