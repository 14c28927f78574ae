/*
 * Runnable posted to the UI thread by MarketMyGoodsItemView.onEvent. It reads the row's current
 * goods when it runs, not when it was posted. It either reloads the market through the activity or
 * shows the new remaining time.
 */
package com.minelor.kings_empire.activity.building.market;

import com.minelor.kings_empire.utils.AppUtils;

final class MyGoodsItemTimerTask
    implements Runnable
{

    MyGoodsItemTimerTask(MarketMyGoodsItemView marketmygoodsitemview)
    {
        item = marketmygoodsitemview;
    }

    // Reloads the market once the goods have expired, otherwise shows the remaining time.
    @Override
    public final void run()
    {
        // A remaining time of 0 or less triggers the reload. If the row has no goods, neither
        // branch runs.
        if(item.goods != null && item.goods.remainTime <= 0L)
        {
            BuildingMarketActivity activity = (BuildingMarketActivity)item.context;
            int i = item.position;
            activity.refresh();
        } else if(item.goods != null)
        {
            item.remainTimeValueText.setText(AppUtils.formatClock((int)item.goods.remainTime, true));
        }
    }

    final MarketMyGoodsItemView item;
}
