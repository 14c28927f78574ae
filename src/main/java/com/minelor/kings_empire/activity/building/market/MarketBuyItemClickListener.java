/*
 * Handles a tap on a buy row's button: it shows the row's spinner, hides the button and sends a
 * goods action for the row's item through the shared ActionQueue. The row itself is passed as the
 * callback, so its onDealDone or onDealFailed later ends the wait.
 */
package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

final class MarketBuyItemClickListener
    implements android.view.View.OnClickListener
{

    MarketBuyItemClickListener(MarketBuyItemView marketbuyitemview)
    {
        view = marketbuyitemview;
    }

    @Override
    public final void onClick(View view1)
    {
        view.loadingView.show();
        // The button stays hidden until the row's onDealDone or onDealFailed makes it visible
        // again, which blocks repeat taps.
        view.buyButton.setVisibility(View.GONE);
        ActionQueue actionqueue = ActionQueue.getInstance();
        // The buyer's city is read from the session at tap time, not when the row was bound.
        long l = SessionState.getInstance().currentCity.cityId;
        MarketBuyItemView marketbuyitemview = view;
        actionqueue.sendGoodsAction(l, "", 0, 0.0F, 1, marketbuyitemview.goods.id, view);
    }

    final MarketBuyItemView view;
}
