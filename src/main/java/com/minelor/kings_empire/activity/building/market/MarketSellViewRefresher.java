/*
 * Runnable posted by MarketSellView.onEvent to redraw the sell capacity texts on the UI thread.
 */
package com.minelor.kings_empire.activity.building.market;

final class MarketSellViewRefresher
    implements Runnable
{

    MarketSellViewRefresher(MarketSellView marketsellview)
    {
        view = marketsellview;
    }

    @Override
    public final void run()
    {
        view.refreshTexts();
    }

    final MarketSellView view;
}
