/*
 * Shows one offer in the market buy list: icon, amount, unit price and total, with a buy button.
 * bind fills the row and must run before a tap, because the click listener sends goods.id. After
 * the request, onDealDone or onDealFailed hides the spinner and restores the button. Only
 * onDealDone reports the row's position to the hosting activity.
 */
package com.minelor.kings_empire.activity.building.market;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.market.MarketItem;
import com.minelor.kings_empire.bind.callback.ObserverListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.widget.ButtonCustom;

public final class MarketBuyItemView extends RelativeLayout
    implements ObserverListener
{

    public MarketBuyItemView(Context context1)
    {
        super(context1);
        context = context1;
        // Inflating with this as the parent attaches the layout to the row, so the findViewById
        // calls below search the inflated children.
        ViewGroup viewgroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.building_market_buy_view_item, this);
        ScreenAdapter.scaleGroup(viewgroup);
        loadingView = (LoadingView)findViewById(R.id.loadingView);
        iconView = (ImageView)findViewById(R.id.market_buy_item_icon_imgview);
        amountText = (TextView)findViewById(R.id.market_buy_item_amount_textview);
        unitPriceText = (TextView)findViewById(R.id.market_buy_item_unitprice_textview);
        totalPriceText = (TextView)findViewById(R.id.market_buy_item_totalprice_textview);
        buyButton = (ButtonCustom)findViewById(R.id.market_buy_item_buy_btn);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        amountText.setTypeface(typeface);
        unitPriceText.setTypeface(typeface);
        totalPriceText.setTypeface(typeface);
        // The listener keeps a reference to this row and reads its loadingView, buyButton and
        // goods fields.
        buyButton.setOnClickListener(new MarketBuyItemClickListener(this));
    }

    /**
     * The context must be a BuildingMarketActivity, or the cast below throws ClassCastException.
     * The position stored by the last bind call is the one reported.
     */
    @Override
    public final void onDealDone()
    {
        loadingView.hide();
        // Brings back the button that the click listener hid.
        buyButton.setVisibility(View.VISIBLE);
        ((BuildingMarketActivity)context).setSelectedIndex(position);
    }

    /**
     * Stores the position for onDealDone. Must run before the row can be clicked, because the click
     * listener reads goods.id.
     */
    public final void bind(MarketItem marketitem, int i)
    {
        position = i;
        goods = marketitem;
        // The icon is the drawable returned by the item's resetPending.
        iconView.setImageDrawable(goods.resetPending());
        amountText.setText(String.valueOf(marketitem.amount));
        unitPriceText.setText(String.valueOf(marketitem.unitPrice));
        // The product is cast to int, which drops any fractional part: a product of 7.5 is shown
        // as 7.
        totalPriceText.setText(String.valueOf((int)(marketitem.amount * marketitem.unitPrice)));
    }

    /**
     * Unlike onDealDone, this restores the button without telling the activity anything, so the
     * user can tap again.
     */
    @Override
    public final void onDealFailed()
    {
        loadingView.hide();
        buyButton.setVisibility(View.VISIBLE);
    }

    private Context context;
    private ImageView iconView;
    private TextView amountText;
    private TextView unitPriceText;
    private TextView totalPriceText;
    /**
     * The next three fields are package-private because MarketBuyItemClickListener reads them.
     */
    LoadingView loadingView;
    ButtonCustom buyButton;
    MarketItem goods;
    private int position;
}
