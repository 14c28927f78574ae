/*
 * Switches the market screen to the buy tab. Unless the buy tab is already active, it sets the
 * mode flags, empties the content container, releases the old views and adds a new buy view. It
 * then gives the buy button its selected look and makes the other two tab buttons non-focusable.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.c.building.Building;

final class BuyTabClickListener
  implements View.OnClickListener
{
  final BuildingMarketActivity activity;

  BuyTabClickListener(BuildingMarketActivity paramBuildingMarketActivity)
  {
    this.activity = paramBuildingMarketActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // This check makes repeated clicks on the active tab do nothing.
    if (!this.activity.isBuyMode)
    {
      this.activity.isBuyMode = true;
      this.activity.isMyGoodsMode = false;
      this.activity.isSellMode = false;
      this.activity.contentContainer.removeAllViews();
      this.activity.release();
      BuildingMarketActivity localBuildingMarketActivity = this.activity;
      BuildingMarketActivity localBuildingMarketActivity1 = this.activity;
      Building localBuilding = this.activity.building;
      localBuildingMarketActivity.buyView = new MarketBuyView(localBuildingMarketActivity1);
      this.activity.contentContainer.addView(this.activity.buyView);
      // Only the buy button changes colours and background; the sell and my-goods tabs change only
      // whether they can take focus.
      this.activity.buyButton.setTextColor(this.activity.getResources().getColor(R.color.bottombar_shadow_color));
      this.activity.buyButton.setBackgroundResource(R.drawable.button_tap_selected);
      this.activity.sellButton.setFocusable(false);
      this.activity.sellButton.setFocusableInTouchMode(false);
      this.activity.sellButton.requestFocus();
      this.activity.myGoodsButton.setFocusable(false);
      this.activity.myGoodsButton.setFocusableInTouchMode(false);
      this.activity.myGoodsButton.requestFocus();
    }
  }
}
