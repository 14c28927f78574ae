/*
 * A resource store grid cell for one resource named by key, which buys a fixed amount of that
 * resource with gems. initView, run by the constructor, fills the cell from the current city's
 * stock for that key and from the game config's gem price and amount. The buy button opens a
 * buy-resource dialog. Its confirm listener calls onClickConfirm, which sends the city, the gems
 * used, the resource key and the item type to StoreActivity.buyItemsOrResource.
 */
package com.minelor.kings_empire.store;

import android.app.Activity;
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
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.settings.GameConfig;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.HashMap;

public class ResourcesStoreGridItem extends RelativeLayout {

	private TextView titleTextView;
	private ImageView iconImgView;
	private TextView priceTextView;
	private TextView countTextView;
	private Button buyBtn;

	StoreDialog dialog;
	Activity activity;
	private int itemType;
	String key;

	/**
	 * activity must be a StoreActivity, since onClickConfirm casts it to one.
	 */
	public ResourcesStoreGridItem(Activity activity, String key, int item_type) {
		super(activity);
		this.activity = activity;
		this.key = key;
		this.itemType = item_type;
		initView();
	}

	public void initView() {
		LayoutInflater mInflater = LayoutInflater.from(activity);
		ViewGroup viewgroup = (ViewGroup) mInflater.inflate(
				R.layout.resources_store_grid_item, this);
		ScreenAdapter.scaleGroup(viewgroup);

		titleTextView = (TextView) viewgroup
				.findViewById(R.id.pro_title_textview);
		iconImgView = (ImageView) viewgroup.findViewById(R.id.pro_icon_imgview);

		priceTextView = (TextView) viewgroup
				.findViewById(R.id.pro_price_textview);
		countTextView = (TextView) viewgroup
				.findViewById(R.id.resource_count_textview);
		buyBtn = (Button) viewgroup.findViewById(R.id.pro_buy_btn);
		TextView buyTV = (TextView) viewgroup.findViewById(R.id.buy_text);
		buyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap and kept so onClickConfirm can read the gems
				// it used.
				dialog = StoreDialog
						.getBuyResDialog(activity, key,buyListener);
				dialog.show();
			}
		});
		
		Typeface f = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleTextView.setTypeface(f);
		priceTextView.setTypeface(f);
		buyBtn.setTypeface(f);
		buyTV.setTypeface(f);
		Typeface italicTypeface=ScreenAdapter.loadFont("Georgia Bold Italic.ttf");
		countTextView.setTypeface(italicTypeface);
		// key must name a stock of the current city. Name, icon, price and amount are read once
		// here and are not refreshed later.
		ResourceStock resStock = SessionState.getInstance().currentCity.resources
				.getStockByName(key);
		GameConfig gameConfig = SessionState.getInstance().getGameConfig();
		titleTextView.setText(resStock.getName());
		iconImgView.setImageDrawable(resStock.getIcon());
		// The gem price and the amount shown come from the game config, not from the resource, so
		// every resource cell shows the same numbers.
		priceTextView.setText(String.valueOf(gameConfig.resourceGem));
		countTextView.setText("x " + String.valueOf(gameConfig.resourceValue));
	}

	OnClickListener buyListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onClickConfirm();
		}
	};
	
	/**
	 * Reads the gems used before dismissing, then clears the dialog field. The map keys are sent
	 * exactly as spelled, so they must match what buyItemsOrResource reads.
	 */
	final void onClickConfirm() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", SessionState.getInstance().currentCity.cityId);
		params.put("gems", dialog.getUsedGems());
		params.put("reource_type",key);
		params.put("add_resource", false);
		params.put("item_type",itemType);
		((StoreActivity) activity).buyItemsOrResource(params);
		dialog.dismiss();
		dialog=null;
	}
}
