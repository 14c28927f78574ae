/*
 * An item store grid cell built for one Item at construction, showing its name, discount price and
 * icon, and buying it with gems. Tapping the icon opens an info dialog. Tapping buy checks the
 * current city's gem stock and either warns of too few gems or opens a buy dialog whose confirm
 * button calls onClickConfirm. That call sends the chosen count and the item type to
 * StoreActivity.buyItemsOrResource. The icon downloads asynchronously and is applied through a
 * Handler.
 */
package com.minelor.kings_empire.store;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.HashMap;

public class ItemsStoreGridItem extends RelativeLayout implements DownloadListener{
	StoreActivity activity;
	Item item;
	
	 private TextView titleTextView;
	 ImageView iconImgView;
	 private TextView priceTextView;
	 private Button buyBtn;
	 
	 StoreDialog dialog;
	 
	 public ItemsStoreGridItem(Activity ctx,Item item){
		 super(ctx);
		 // The cast means ctx must be a StoreActivity, or construction throws ClassCastException.
		 activity = (StoreActivity) ctx;
		 this.item = item;
		 initView();
	 }
	 
	 /**
	  * Bound to the constructing thread, so the downloaded icon is set there rather than on the
	  * download's thread.
	  */
	 private Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				iconImgView.setImageDrawable(item.icon);
			};
		};
	
	 private void initView(){
			LayoutInflater mInflater = LayoutInflater.from(activity);
			ViewGroup viewgroup = (ViewGroup) mInflater.inflate(
					R.layout.items_store_grid_item, this);
			ScreenAdapter.scaleGroup(viewgroup);

			titleTextView = (TextView) viewgroup.findViewById(R.id.pro_title_textview);
			iconImgView = (ImageView) viewgroup.findViewById(R.id.pro_icon_imgview);
			TextView buyTV=(TextView) viewgroup.findViewById(R.id.buy_text);
			iconImgView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CustomDialog.createInfoDialog(activity, item).show();
				}
			});

			priceTextView = (TextView) viewgroup.findViewById(R.id.pro_price_textview);
			buyBtn = (Button) viewgroup.findViewById(R.id.pro_buy_btn);

			buyBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only an empty gem stock is caught here; any stock of at least one opens the
					// buy dialog.
					if(SessionState.getInstance().currentCity.resources.gemStock.count < 1L){
						StoreDialog.getInsufficentGemsDialog(activity).show();
					} else {
						// Kept in a field so onClickConfirm can read the chosen count from it.
						dialog = StoreDialog.getBuyItemDialog(activity, item, tapConfirmBtn);
						dialog.show();
					}
				}
				
				
			});
			
			
			Typeface f = ScreenAdapter.loadFont("Georgia Bold.ttf");
			titleTextView.setTypeface(f);
			priceTextView.setTypeface(f);
			buyBtn.setTypeface(f);
			buyTV.setTypeface(f);
			titleTextView.setText(item.name);
			priceTextView.setText(String.valueOf(item.discountPrice));
			
			new ImageDownloader(item.imageUrl,this).download();
			
		}
	 
	 
	 /**
	  * Reads the count before dismissing, then clears the field so the next tap builds a new
	  * dialog. It must only run while a dialog exists, as it does through tapConfirmBtn.
	  */
	 final void onClickConfirm(){
		 	HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("goods_sum", dialog.getItemCount());
			params.put("item_type",item.itemType);
			activity.buyItemsOrResource(params);
			dialog.dismiss();
			dialog = null;
	 }
	 
	 OnClickListener tapConfirmBtn = new OnClickListener() {
		 
		public void onClick(View v) {
			onClickConfirm();
		}
	};

	@Override
	public void didFailedDownImage(int code) {
		
	}

	@Override
	public void didFinishedDownImage(String url, Drawable d) {
		// Drops null drawables and results for any URL other than this item's.
		if(d == null || !url.equals(item.imageUrl))return ;
		item.icon = d;
		handler.sendEmptyMessage(0);
	}
}
