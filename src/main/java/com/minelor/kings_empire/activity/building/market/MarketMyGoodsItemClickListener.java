package com.minelor.kings_empire.activity.building.market;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

/**
 * Cancel button handler of a MarketMyGoodsItemView.
 */
final class MarketMyGoodsItemClickListener
    implements android.view.View.OnClickListener
{

    MarketMyGoodsItemClickListener(MarketMyGoodsItemView marketmygoodsitemview)
    {
        view = marketmygoodsitemview;
    }

    @Override
    public final void onClick(View view1)
    {
        view.loadingView.show();
        // The button stays hidden (GONE) until onDealDone or onDealFailed of the row makes it
        // visible again.
        view.cancelButton.setVisibility(View.GONE);
        ActionQueue actionqueue = ActionQueue.getInstance();
        MarketMyGoodsItemView marketmygoodsitemview = view;
        // Action 2 for this item's id, with the row as the callback.
        actionqueue.sendGoodsAction(0L, "", 0, 0.0F, 2, marketmygoodsitemview.goods.id, view);
        // Counts this request as pending, so onDealDone reloads only after the last pending cancel
        // has been answered.
        SessionState.getInstance().incrementRefCount();
    }

    final MarketMyGoodsItemView view;
}
