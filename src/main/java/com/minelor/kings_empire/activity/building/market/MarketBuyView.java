/*
 * Shows market offers of one resource type with paging. Four type buttons go through onClick.
 * Selecting a type clears the list, sets goodsType and asks for page 1. BuyViewScrollListener
 * calls getSellingGoods for the next page when the list comes to rest at its end while loading is
 * false. Results come back through onLoaded, which keeps only the currently shown type and either
 * creates the adapter or appends to it. onStart undoes the page step. The page, goods, adapter and
 * loading fields are shared state between these paths.
 */
package com.minelor.kings_empire.activity.building.market;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListWithKeyListener;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;

public final class MarketBuyView extends RelativeLayout implements android.view.View.OnClickListener, ListWithKeyListener
{

    public MarketBuyView(Context context1)
    {
        super(context1);
        // These start values make every type count as unselected, so the performClick at the end
        // of the constructor takes the wood branch.
        page = 0;
        goodsType = "";
        woodSelected = false;
        stoneSelected = false;
        ironSelected = false;
        foodSelected = false;
        loading = false;
        context = context1;
        ViewGroup viewgroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.building_market_buy_view, this);
        ScreenAdapter.scaleGroup(viewgroup);
        loadingView = (LoadingView)findViewById(R.id.loadingView);
        woodButton = (ImageButton)findViewById(R.id.market_buy_wood_btn);
        stoneButton = (ImageButton)findViewById(R.id.market_buy_stone_btn);
        ironButton = (ImageButton)findViewById(R.id.market_buy_iron_btn);
        foodButton = (ImageButton)findViewById(R.id.market_buy_food_btn);
        typeNameText = (TextView)findViewById(R.id.market_buy_view_type_name);
        amountNameText = (TextView)findViewById(R.id.market_buy_view_amount_name);
        unitPriceNameText = (TextView)findViewById(R.id.market_buy_view_unitprice_name);
        totalPriceNameText = (TextView)findViewById(R.id.market_buy_view_totalprice_name);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        typeNameText.setTypeface(typeface);
        amountNameText.setTypeface(typeface);
        unitPriceNameText.setTypeface(typeface);
        totalPriceNameText.setTypeface(typeface);
        woodButton.setOnClickListener(this);
        stoneButton.setOnClickListener(this);
        ironButton.setOnClickListener(this);
        foodButton.setOnClickListener(this);
        woodButton.setFocusable(true);
        woodButton.setFocusableInTouchMode(true);
        // Wood starts as the focused button, matching the type that is loaded first.
        woodButton.requestFocus();
        listView = (ListView)findViewById(R.id.market_buy_listview);
        listView.setDivider(null);
        // The scroll listener reads the loading field and calls getSellingGoods, so both must
        // exist before the first scroll.
        listView.setOnScrollListener(new BuyViewScrollListener(this));
        // This runs onClick for wood: the list is reset, goodsType becomes "wood" and page 1 is
        // requested. The view therefore opens with data loading.
        woodButton.performClick();
    }

    /**
     * Setting page to 0 makes the next getSellingGoods ask for page 1. Setting goods to null makes
     * onLoaded build a new adapter instead of appending to the old one, which is not cleared here.
     */
    private void resetList()
    {
        page = 0;
        goods = null;
        // The rows are cleared at once, so old offers do not stay on screen while the new type
        // loads.
        listView.removeAllViewsInLayout();
        listView.setAdapter(null);
    }

    // Requests the next page of goods of the current type.
    final void getSellingGoods()
    {
        // Setting the flag first stops the scroll listener from starting a second request until
        // onLoaded or onStart clears it.
        loading = true;
        // The page is advanced before the request. It goes from 0 to 1 after a type change, then
        // from 1 to 2 on the next end-of-list scroll.
        page = 1 + page;
        loadingView.show();
        // Unlike the my-goods request, this passes the type, the page, false and 0L. This view is
        // the listener and receives onStart and onLoaded.
        ActionQueue.getInstance().requestGoods(goodsType, page, false, 0L, this);
    }

    /**
     * Steps page back by one and clears the loading state. After a first request that set page to
     * 1, page returns to 0, so the next getSellingGoods asks for page 1 again.
     */
    @Override
    public final void onStart()
    {
        page--;
        loadingView.hide();
        loading = false;
    }

    /**
     * Removes row i from the shown list. Before the first non-empty page there is no adapter, and
     * nothing happens.
     */
    public final void selectGoodsItem(int i)
    {
        if(adapter != null)
            adapter.removeItem(i);
    }

    @Override
    public final void onLoaded(ArrayList arraylist, String s)
    {
        // s is the type the result belongs to. A result arriving after the user switched types
        // fails this check.
        if(goodsType.equals(s))
        {
            // A further page of the shown type is appended to the existing list.
            if(adapter != null && goods != null)
            {
                // goods is non-null only after a first page was shown for the current type.
                // resetList clears it, so a kept adapter is appended to only within one type.
                adapter.addItems(arraylist);
            } else
            if(arraylist != null && arraylist.size() > 0)
            {
                goods = arraylist;
                adapter = null;
                adapter = new MarketAdapter(context, MarketMode.BUY, arraylist);
                listView.setAdapter(adapter);
            }
        } else
        {
            // A result for a type no longer shown is dropped; the request for the shown type is
            // still pending.
            return;
        }
        // Runs once the result for the shown type arrives, clearing the loading indicator and flag.
        loadingView.hide();
        loading = false;
    }

    @Override
    public final void onClick(View view)
    {
        // Each branch acts only when its type is not already selected, so tapping the active
        // button does not reload.
        switch(view.getId())
        {
        case R.id.market_buy_wood_btn:
            if(!woodSelected)
            {
                foodSelected = false;
                ironSelected = false;
                stoneSelected = false;
                woodSelected = true;
                // The list is reset before goodsType and the request change, so rows of the old
                // type never mix with the new page.
                resetList();
                // Only the chosen button stays focusable. requestFocus returns false on a view
                // that cannot take focus, so the calls on the other buttons leave focus where it
                // is, on the chosen one.
                woodButton.setFocusable(true);
                woodButton.setFocusableInTouchMode(true);
                woodButton.requestFocus();
                stoneButton.setFocusable(false);
                stoneButton.setFocusableInTouchMode(false);
                stoneButton.requestFocus();
                ironButton.setFocusable(false);
                ironButton.setFocusableInTouchMode(false);
                ironButton.requestFocus();
                foodButton.setFocusable(false);
                foodButton.setFocusableInTouchMode(false);
                foodButton.requestFocus();
                // goodsType must be set before getSellingGoods, because the request and the filter
                // in onLoaded both use it.
                goodsType = "wood";
                getSellingGoods();
            }
            break;
        case R.id.market_buy_stone_btn:
            if(!stoneSelected)
            {
                foodSelected = false;
                ironSelected = false;
                stoneSelected = true;
                woodSelected = false;
                resetList();
                woodButton.setFocusable(false);
                woodButton.setFocusableInTouchMode(false);
                woodButton.requestFocus();
                stoneButton.setFocusable(true);
                stoneButton.setFocusableInTouchMode(true);
                stoneButton.requestFocus();
                ironButton.setFocusable(false);
                ironButton.setFocusableInTouchMode(false);
                ironButton.requestFocus();
                foodButton.setFocusable(false);
                foodButton.setFocusableInTouchMode(false);
                foodButton.requestFocus();
                goodsType = "stone";
                getSellingGoods();
            }
            break;
        case R.id.market_buy_iron_btn:
            if(!ironSelected)
            {
                foodSelected = false;
                ironSelected = true;
                stoneSelected = false;
                woodSelected = false;
                resetList();
                woodButton.setFocusable(false);
                woodButton.setFocusableInTouchMode(false);
                woodButton.requestFocus();
                stoneButton.setFocusable(false);
                stoneButton.setFocusableInTouchMode(false);
                stoneButton.requestFocus();
                ironButton.setFocusable(true);
                ironButton.setFocusableInTouchMode(true);
                ironButton.requestFocus();
                foodButton.setFocusable(false);
                foodButton.setFocusableInTouchMode(false);
                foodButton.requestFocus();
                goodsType = "iron";
                getSellingGoods();
            }
            break;
        case R.id.market_buy_food_btn:
            if(!foodSelected)
            {
                foodSelected = true;
                ironSelected = false;
                stoneSelected = false;
                woodSelected = false;
                resetList();
                woodButton.setFocusable(false);
                woodButton.setFocusableInTouchMode(false);
                woodButton.requestFocus();
                stoneButton.setFocusable(false);
                stoneButton.setFocusableInTouchMode(false);
                stoneButton.requestFocus();
                ironButton.setFocusable(false);
                ironButton.setFocusableInTouchMode(false);
                ironButton.requestFocus();
                foodButton.setFocusable(true);
                foodButton.setFocusableInTouchMode(true);
                foodButton.requestFocus();
                goodsType = "food";
                getSellingGoods();
            }
            break;
        default:
            break;
        }
    }

    private Context context;
    private LoadingView loadingView;
    private ImageButton woodButton;
    private ImageButton stoneButton;
    private ImageButton ironButton;
    private ImageButton foodButton;
    private TextView typeNameText;
    private TextView amountNameText;
    private TextView unitPriceNameText;
    private TextView totalPriceNameText;
    private ListView listView;
    /**
     * Holds the last page requested for the current type; 0 means none yet.
     */
    private int page;
    private String goodsType;
    private boolean woodSelected;
    private boolean stoneSelected;
    private boolean ironSelected;
    private boolean foodSelected;
    /**
     * This is the first page's list. Its null or non-null state decides between replacing the
     * adapter and appending to it.
     */
    private ArrayList goods;
    private MarketAdapter adapter;
    /**
     * Package-private so BuyViewScrollListener can check it before asking for more pages.
     */
    boolean loading;
}
