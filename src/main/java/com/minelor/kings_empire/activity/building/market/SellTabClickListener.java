/*
 * Switches the market screen to the sell tab. Unless the sell tab is already active, it sets the
 * mode flags, empties the container, releases the old views and adds a new sell view built for the
 * activity's building. It restores the buy button's normal look and makes the sell button
 * focusable.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.rentevo.kingsempire.google.R;

final class SellTabClickListener
  implements View.OnClickListener
{
  final BuildingMarketActivity activity;

  SellTabClickListener(BuildingMarketActivity paramBuildingMarketActivity)
  {
    this.activity = paramBuildingMarketActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!this.activity.isSellMode)
    {
      this.activity.isBuyMode = false;
      this.activity.isMyGoodsMode = false;
      this.activity.isSellMode = true;
      this.activity.contentContainer.removeAllViews();
      this.activity.release();
      this.activity.sellView = new MarketSellView(this.activity, this.activity.building);
      this.activity.contentContainer.addView(this.activity.sellView);
      this.activity.buyButton.setTextColor(this.activity.getResources().getColor(R.color.light_yellow_color));
      this.activity.buyButton.setBackgroundResource(R.drawable.button_tap_normal);
      this.activity.sellButton.setFocusable(true);
      this.activity.sellButton.setFocusableInTouchMode(true);
      // The my-goods button is made non-focusable before its own requestFocus, so that later call
      // cannot take focus away from the sell tab.
      this.activity.sellButton.requestFocus();
      this.activity.myGoodsButton.setFocusable(false);
      this.activity.myGoodsButton.setFocusableInTouchMode(false);
      this.activity.myGoodsButton.requestFocus();
    }
  }
}
