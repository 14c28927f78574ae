/*
 * Shows one city resource in the market's sell list and drives its sale. The view subscribes to
 * its stock's count key and repaints the total on the UI thread when that key fires. The sell
 * button opens a SellDialog. That dialog's confirm handler queues the deal with this view as the
 * callback, and onDealDone or onDealFailed then swap the spinner back for the button.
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
import com.minelor.kings_empire.bind.callback.ObserverListener;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

/**
 * 卖出资源数量
 */
public final class SellItemView  extends RelativeLayout implements ObserverListener, EventListener{
	private TextView nameView;
	private ImageView iconView;
	private TextView totalResView;
	LoadingView loadingView;
	Button sellButton;
	
	Context context;
	ResourceStock resource;
	
	public SellItemView(Context context, int resType) {
		super(context);
		this.context = context;
		if(resource != null){
			resource.removeKey(this, getResourceKey());
		}
		// resType 0 to 3 selects wood, food, stone or iron; any other value leaves resource null,
		// and the addListener call below then throws.
		switch(resType){
		case 0:
			resource = SessionState.getInstance().currentCity.resources.woodStock;
			break;
		case 1:
			resource = SessionState.getInstance().currentCity.resources.foodStock;
			break;
		case 2:
			resource = SessionState.getInstance().currentCity.resources.stoneStock;
			break;
		case 3:
			resource = SessionState.getInstance().currentCity.resources.ironStock;
			break;
		}
		resource.addListener(this, getResourceKey());
		ViewGroup layout = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.building_market_sell_view_item, this);
		ScreenAdapter.scaleGroup(layout);
		
		this.loadingView = (LoadingView)findViewById(R.id.loadingView);
		
		iconView = (ImageView)findViewById(R.id.market_sell_item_icon_imgview);
		nameView = (TextView)findViewById(R.id.market_sell_item_name_textview);
		totalResView = (TextView)findViewById(R.id.market_sell_item_totalres_textview);
		sellButton = (Button)findViewById(R.id.market_sell_item_sell_btn);
		Typeface modernFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
		nameView.setTypeface(modernFont);
		totalResView.setTypeface(modernFont);
		sellButton.setTypeface(modernFont);
		
		sellButton.setOnClickListener(new SellDialogLauncher(this));
		iconView.setImageDrawable(resource.getIcon());
		nameView.setText(resource.getName());
		this.refreshTotal();
	}
	 
	final String getResourceKey() {
		// A resource key of wood gives wood_count; the empty string is returned only while
		// resource is null.
		return this.resource == null ? "" : String.format("%s_%s", this.resource.resourceKey, "count");
	}
	
	public final void refreshTotal(){
		totalResView.setText(String.valueOf(resource.count));
		// Brown only when the stock is above zero and below capacity, otherwise red: 400 of 1000
		// is brown, while 0 or 1000 of 1000 is red.
		if(resource.capacity > resource.count && resource.count > 0){
			totalResView.setTextColor(context.getResources().getColor(R.color.brown));
		} else {
			totalResView.setTextColor(context.getResources().getColor(R.color.red));
		}
	}

	@Override
	public final void onEvent(String key) {
	 
		// Events for other keys are ignored; the refresh is posted through runOnUiThread so the
		// text view is touched on the UI thread.
		if (key.equals(this.getResourceKey())) {
			UpdatePriceRunnable update = new UpdatePriceRunnable(this);
			AppUtils.currentActivity.runOnUiThread(update);
		}
		
	}
	 
	/**
	 * Set by SellDialogLauncher when the dialog opens, and set to null by the confirm handler
	 * after it dismisses the dialog.
	 */
	SellDialog sellDialog;
	
	
	/**
	 * Shared confirm handler passed into every SellDialog this item opens.
	 */
	View.OnClickListener clickListener = new OpenSellDialogListener(this);
	
	@Override
	public final void onDealDone() {
		this.loadingView.hide();
		this.sellButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onDealFailed() {
		this.loadingView.hide();
		this.sellButton.setVisibility(View.VISIBLE);
	}
}
