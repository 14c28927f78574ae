/*
 * Shows the market's sell capacity figures (maximum, sold, still for sale) above a list of sell
 * rows. setBuilding listens on the building catalog under a key built from the city id. When that
 * event fires, onEvent posts MarketSellViewRefresher to the UI thread, which calls refreshTexts.
 * unbind removes the catalog listener and each sell row's resource listener, then drops the
 * building and adapter.
 */
package com.minelor.kings_empire.activity.building.market;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

public final class MarketSellView extends RelativeLayout
    implements EventListener
{

    public MarketSellView(Context context1, Building building1)
    {
        super(context1);
        context = context1;
        ViewGroup viewgroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.building_market_sell_view, this);
        ScreenAdapter.scaleGroup(viewgroup);
        maxSellText = (TextView)findViewById(R.id.market_max_sell_textview);
        soldText = (TextView)findViewById(R.id.market_sold_textview);
        forSaleText = (TextView)findViewById(R.id.market_for_sale_textview);
        maxSellNameText = (TextView)findViewById(R.id.market_max_sell_name);
        soldNameText = (TextView)findViewById(R.id.market_sold_name);
        forSaleNameText = (TextView)findViewById(R.id.market_for_sale_name);
        listView = (ListView)findViewById(R.id.market_sell_listview);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        maxSellText.setTypeface(typeface);
        soldText.setTypeface(typeface);
        forSaleText.setTypeface(typeface);
        maxSellNameText.setTypeface(typeface);
        soldNameText.setTypeface(typeface);
        forSaleNameText.setTypeface(typeface);
        // In SELL mode the adapter is built without a list, unlike the buy and my-goods views.
        adapter = new MarketAdapter(context, MarketMode.SELL);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // setBuilding must come before refreshTexts, which shows nothing while building is null.
        setBuilding(building1);
        refreshTexts();
    }

    public final void unbind()
    {
        if(building != null)
        {
            // The key must match the one setBuilding registered. With cityId 7 it is
            // "marketMaxSell_7".
            building.catalog.removeKey(this, String.format("%s_%d", "marketMaxSell", Long.valueOf(building.catalog.cityId)));
        }
        if(adapter != null)
        {
            // The loop assumes the adapter holds at least four items and that each is a
            // SellItemView; otherwise getItem or the cast fails.
            for(int i = 0; i < 4; i++)
            {
                SellItemView sellitemview = (SellItemView)adapter.getItem(i);
                if(sellitemview.resource != null)
                {
                    sellitemview.resource.removeKey(sellitemview, sellitemview.getResourceKey());
                }
            }

        }
        building = null;
        adapter = null;
    }

    /**
     * This reads building, so it depends on the listener being removed before building is cleared.
     * unbind and setBuilding both remove it first.
     */
    @Override
    public final void onEvent(String s)
    {
        if(s.equals(String.format("%s_%d", "marketMaxSell", Long.valueOf(building.catalog.cityId))))
        {
            MarketSellViewRefresher marketsellviewrefresher = new MarketSellViewRefresher(this);
            AppUtils.currentActivity.runOnUiThread(marketsellviewrefresher);
        }
    }

    public final void refreshTexts()
    {
        if(building != null)
        {
            TextView textview = maxSellText;
            String s = String.valueOf(building.property);
            textview.setText(s);
            // Sold is the maximum minus the capacity left. A property of 1000 with 300 left shows
            // 1000, 700 sold and 300 for sale.
            soldText.setText(String.valueOf(building.property - building.catalog.marketLeftCapacity));
            forSaleText.setText(String.valueOf(building.catalog.marketLeftCapacity));
        }
    }

    /**
     * The old catalog listener is removed before the new one is added, so the view follows one
     * building at a time. building1 must not be null.
     */
    public final void setBuilding(Building building1)
    {
        if(building != null)
        {
            building.catalog.removeKey(this, String.format("%s_%d", "marketMaxSell", Long.valueOf(building.catalog.cityId)));
            building = null;
        }
        building = building1;
        building.catalog.addListener(this, String.format("%s_%d", "marketMaxSell", Long.valueOf(building.catalog.cityId)));
    }

    private Context context;
    private TextView maxSellText;
    private TextView soldText;
    private TextView forSaleText;
    private TextView maxSellNameText;
    private TextView soldNameText;
    private TextView forSaleNameText;
    private ListView listView;
    private Building building;
    private MarketAdapter adapter;
}
