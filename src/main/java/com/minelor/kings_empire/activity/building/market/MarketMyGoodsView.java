/*
 * Lists the current city's own market offers below a building header. The constructor shows a
 * spinner, resets the shared pending-cancel count and requests the list. requestMyGoods repeats
 * the request later. onLoaded replaces the whole list each time and also stores it as the city's
 * timedEvents. refreshGoodsItems stops the time listeners of the rows the adapter returns. The
 * header methods pass through to the BuildingHeaderListItem.
 */
package com.minelor.kings_empire.activity.building.market;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.BuildingHeaderListItem;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListWithKeyListener;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;

public final class MarketMyGoodsView extends RelativeLayout implements ListWithKeyListener
{

    public MarketMyGoodsView(Context context1)
    {
        super(context1);
        context = context1;
        ViewGroup viewgroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.building_market_mygoods_view, this);
        ScreenAdapter.scaleGroup(viewgroup);
        headerItem = (BuildingHeaderListItem)findViewById(R.id.headerListItem);
        // The header is filled with the current city's market building, so a city must be selected
        // before this view is built.
        headerItem.setInitHeaderView(SessionState.getInstance().currentCity.getBuilding(BuildingType.MARKET));
        loadingView = (LoadingView)findViewById(R.id.goodsloadingView);
        headerItem = (BuildingHeaderListItem)findViewById(R.id.headerListItem);
        nameText = (TextView)findViewById(R.id.market_mygoods_name);
        typeText = (TextView)findViewById(R.id.market_mygoods_type_name);
        amountText = (TextView)findViewById(R.id.market_mygoods_amount_name);
        unitPriceText = (TextView)findViewById(R.id.market_mygoods_unitprice_name);
        totalPriceText = (TextView)findViewById(R.id.market_mygoods_totalprice_name);
        iconView = (ImageView)findViewById(R.id.building_icon_imgview);
        iconView.setImageResource(R.drawable.building_market0);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        nameText.setTypeface(typeface);
        typeText.setTypeface(typeface);
        amountText.setTypeface(typeface);
        unitPriceText.setTypeface(typeface);
        totalPriceText.setTypeface(typeface);
        listView = (ListView)findViewById(R.id.market_mygoods_listview);
        listView.setDivider(null);
        // The spinner stays up until onStart or onLoaded hides it.
        loadingView.show();
        // Starts the count of pending cancel requests at zero for this view.
        // MarketMyGoodsItemClickListener increments it and MarketMyGoodsItemView.onDealDone
        // decrements it.
        SessionState.getInstance().refCount = 0;
        // The request uses an empty type, page 0, true and the current city id. This view is the
        // listener for the result.
        ActionQueue.getInstance().requestGoods("", 0, true, SessionState.getInstance().currentCity.cityId, this);
    }

    /**
     * Only hides the spinner; the list is left as it was.
     */
    @Override
    public final void onStart()
    {
        loadingView.hide();
    }

    /**
     * The key s is not checked. Every result replaces the shown list whole, with no paging or
     * appending.
     */
    @Override
    public final void onLoaded(ArrayList arraylist, String s)
    {
        loadingView.hide();
        // The list is detached from the old adapter before that adapter's data is cleared, so the
        // ListView never draws from emptied data.
        listView.setAdapter(null);
        if(goodsAdapter != null)
        {
            goodsAdapter.clearData();
            goodsAdapter = null;
        }
        goodsList = arraylist;
        // The same list object becomes the city's timedEvents, so both refer to one list.
        SessionState.getInstance().currentCity.timedEvents = arraylist;
        goodsAdapter = new MarketAdapter(context, MarketMode.MYGOODS, arraylist);
        listView.setAdapter(goodsAdapter);
    }

    public final void showHeader()
    {
        headerItem.showSpeedUp();
    }

    public final void hideHeader()
    {
        headerItem.showUpgrade();
    }

    public final void refreshHeader()
    {
        headerItem.refresh();
    }

    /**
     * Sends the same request as the constructor but shows no spinner and leaves the pending-cancel
     * count as it is.
     */
    public final void requestMyGoods()
    {
        ActionQueue.getInstance().requestGoods("", 0, true, SessionState.getInstance().currentCity.cityId, this);
    }

    /**
     * The loop runs to goodsList.size(). That list and the adapter's data come from the same
     * onLoaded call, so their sizes match.
     */
    public final void refreshGoodsItems()
    {
        if(goodsAdapter != null)
        {
            int i = 0;
            do
            {
                if(i >= goodsList.size())
                    break;
                // Entries for which getItem returns null are skipped; every other entry has its
                // two time listeners removed.
                if((MarketMyGoodsItemView)goodsAdapter.getItem(i) != null)
                    ((MarketMyGoodsItemView)goodsAdapter.getItem(i)).stopTimer();
                i++;
            } while(true);
        }
    }

    private Context context;
    private LoadingView loadingView;
    private ListView listView;
    private ArrayList goodsList;
    private MarketAdapter goodsAdapter;
    private ImageView iconView;
    private TextView nameText;
    private TextView typeText;
    private TextView amountText;
    private TextView unitPriceText;
    private TextView totalPriceText;
    private BuildingHeaderListItem headerItem;
}
