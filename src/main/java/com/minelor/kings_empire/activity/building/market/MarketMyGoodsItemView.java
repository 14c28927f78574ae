/*
 * Shows one of the player's own offers with amount, prices, a live remaining-time clock and a
 * cancel button. bind attaches the row to an item's events under a key built from the item id, and
 * onEvent posts MyGoodsItemTimerTask to the UI thread to update the clock or reload when time runs
 * out. Cancelling goes through MarketMyGoodsItemClickListener, which counts pending requests in
 * SessionState. onDealDone decrements that count and reloads the market only when no cancel is
 * left pending. stopTimer must run before the row is dropped or rebound, so the item stops
 * notifying it.
 */
package com.minelor.kings_empire.activity.building.market;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.market.MarketItem;
import com.minelor.kings_empire.bind.callback.ObserverListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

public final class MarketMyGoodsItemView extends RelativeLayout
    implements ObserverListener, EventListener
{

    public MarketMyGoodsItemView(Context context1)
    {
        super(context1);
        context = context1;
        ViewGroup viewgroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.building_market_mygoods_view_item, this);
        ScreenAdapter.scaleGroup(viewgroup);
        loadingView = (LoadingView)findViewById(R.id.cancelloadingView);
        iconView = (ImageView)findViewById(R.id.market_mygoods_item_icon_imgview);
        amountText = (TextView)findViewById(R.id.market_mygoods_item_amount_textview);
        unitPriceText = (TextView)findViewById(R.id.market_mygoods_item_unitprice_textview);
        totalPriceText = (TextView)findViewById(R.id.market_mygoods_item_totalprice_textview);
        remainTimeValueText = (TextView)findViewById(R.id.market_mygoods_item_rtime_value_textview);
        cancelButton = (Button)findViewById(R.id.market_mygoods_item_Cancel_btn);
        remainTimeText = (TextView)findViewById(R.id.market_mygoods_item_rtime_textview);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        amountText.setTypeface(typeface);
        unitPriceText.setTypeface(typeface);
        totalPriceText.setTypeface(typeface);
        remainTimeValueText.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        remainTimeText.setTypeface(typeface);
        // The listener reads this row's loadingView, cancelButton and goods fields.
        cancelButton.setOnClickListener(new MarketMyGoodsItemClickListener(this));
    }

    /**
     * Builds an item-specific event key: s "goods_remain_time" with goods id 42 gives
     * "goods_remain_time_42". goods must be set, or this throws NullPointerException.
     */
    private String timerKey(String s)
    {
        return String.format("%s_%d", new Object[] {
            s, Integer.valueOf(goods.id)
        });
    }

    /**
     * Each answered cancel lowers the shared count. With two cancels pending, the first answer
     * brings it to 1 and changes nothing on screen; the second brings it to 0 and reloads through
     * the activity.
     */
    @Override
    public final void onDealDone()
    {
        SessionState.getInstance().decrementRefCount();
        // The list is only reloaded once every pending cancel request has answered.
        if(SessionState.getInstance().refCount <= 0)
        {
            loadingView.hide();
            cancelButton.setVisibility(View.VISIBLE);
            BuildingMarketActivity buildingmarketactivity = (BuildingMarketActivity)context;
            int i = position;
            buildingmarketactivity.refresh();
        }
    }

    /**
     * If the row was bound before, its listeners on the previous item are removed first, so it
     * stops receiving that item's time events.
     */
    public final void bind(MarketItem marketitem, int i)
    {
        if(goods != null)
            stopTimer();
        goods = marketitem;
        position = i;
        MarketItem marketitem1 = goods;
        // The item-specific key is registered here and the plain key at the end. stopTimer removes
        // both.
        marketitem1.addListener(this, timerKey("goods_remain_time"));
        iconView.setImageDrawable(goods.resetPending());
        amountText.setText(String.valueOf(goods.amount));
        unitPriceText.setText(String.valueOf(goods.unitPrice));
        totalPriceText.setText(String.valueOf((int)(goods.amount * goods.unitPrice)));
        // remainTime is cast to int before formatting, which keeps the value formatClock receives
        // in int range.
        int j = (int)goods.remainTime;
        remainTimeValueText.setText(AppUtils.formatClock(j, true));
        MarketItem marketitem2 = goods;
        marketitem2.addListener(this, "goods_remain_time");
    }

    /**
     * Only the item-specific key triggers an update; events under the plain key are ignored here.
     * The update runs on the current activity's UI thread through MyGoodsItemTimerTask.
     */
    @Override
    public final void onEvent(String s)
    {
        if(s.equals(timerKey("goods_remain_time")))
        {
            MyGoodsItemTimerTask myitemtimertask = new MyGoodsItemTimerTask(this);
            AppUtils.currentActivity.runOnUiThread(myitemtimertask);
        }
    }

    /**
     * Unlike onDealDone, this leaves the shared pending count unchanged. It only restores the
     * button so the cancel can be tried again.
     */
    @Override
    public final void onDealFailed()
    {
        loadingView.hide();
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the item-specific key and the plain key. goods must not be null.
     */
    public final void stopTimer()
    {
        MarketItem marketitem = goods;
        String s = timerKey("goods_remain_time");
        marketitem.removeKey(this, s);
        marketitem.removeKey(this, "goods_remain_time");
    }

    /**
     * Package-private so MyGoodsItemTimerTask and MarketMyGoodsItemClickListener can read the
     * row's context, position, goods and views.
     */
    Context context;
    Button cancelButton;
    int position;
    MarketItem goods;
    private ImageView iconView;
    private TextView amountText;
    private TextView unitPriceText;
    private TextView totalPriceText;
    TextView remainTimeValueText;
    private TextView remainTimeText;
    LoadingView loadingView;
}
