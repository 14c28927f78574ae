package com.minelor.kings_empire.activity.building.market;

import android.widget.AbsListView;

/**
 * Scroll listener of the buy list. It only triggers paging; onScroll is not used.
 */
final class BuyViewScrollListener implements AbsListView.OnScrollListener
{

    BuyViewScrollListener(MarketBuyView marketbuyview)
    {
        buyView = marketbuyview;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    // Loads the next page once the list has been scrolled to its end and came to rest.
    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // The last visible position equals getCount() - 1 only when
        // the final row is on screen.
        if(abslistview.getLastVisiblePosition() == -1 + abslistview.getCount() && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !buyView.loading)
            buyView.getSellingGoods();
    }

    final MarketBuyView buyView;
}
