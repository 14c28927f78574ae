/*
 * One row of the item list. The constructor inflates the row layout and binds its views.
 * ItemsAdapter then calls setItems, setFrom and setHandler each time it shows an item, and because
 * rows are recycled, every call replaces the previous item's state. setItems starts an image
 * download whose result comes back through didFinishedDownImage and is applied on imageHandler's
 * thread. The row also stores the use and info dialogs it opened, and gets the outcome of a use
 * request through onItemUsed or onItemUseFailed.
 */
package com.minelor.kings_empire.activity.items;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.bind.callback.SetupListener;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class ItemView extends RelativeLayout implements SetupListener, DownloadListener {

	Context context;
	private TextView countView;
	private TextView nameView;
	private TextView degreeView;
	RelativeLayout imageBg;
	
	private Button useButton;
	/**
	 * Created once per row and set as the OK action of each new use dialog.
	 */
	View.OnClickListener useButtonListener;
	
	ItemUseDialog useDialog;
	CustomDialog infoDialog;
	Item item;
	String from;
	
	private Handler handler;
	
	public ItemView(Context context) {
		super(context);
		this.useButtonListener = new UseButtonListener(this);
		this.context = context;
	    ViewGroup group = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.item_list_view_layout, this);
	    ScreenAdapter.scaleGroup(group);
		imageBg = (RelativeLayout) group.findViewById(R.id.relative_layout_item_image_bg);		
	    imageBg.setOnClickListener(new ItemInfoListener(this));
		countView = (TextView) group.findViewById(R.id.text_view_count);
		nameView = (TextView) group.findViewById(R.id.textview_item_name);
		degreeView = (TextView) group.findViewById(R.id.textview_item_degree);
		useButton = (Button) group.findViewById(R.id.button_use);
		
		Typeface font = ScreenAdapter.loadFont("Georgia Bold.ttf");
		countView.setTypeface(font);
		nameView.setTypeface(font);
		degreeView.setTypeface(font);
		useButton.setTypeface(font);
	}


	public final void setItems(Item item) {
		this.item = item;
	    countView.setText(new StringBuilder(String.valueOf(item.count)).toString());
		nameView.setText(item.name);
		degreeView.setText(item.desc);
		useButton.setOnClickListener(new ItemClickListener(this));
		
	    // A new download starts on every bind, including rebinds of a recycled row.
	    ImageDownloader downloader = new ImageDownloader(item.imageUrl, this);
		downloader.start();
	}
	
	public final void setUseButtonEnable(boolean flag) {
		useButton.setEnabled(flag);
	}

	public final void setFrom(String string) {
		this.from = string;
	}
	
	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemUsed() {
		if(useDialog != null)
		{
			useDialog.hideLoading();
			useDialog.dismiss();
		}
		
		// The handler comes from setHandler, and the adapter passes ItemsActivity's handler, which
		// reloads the list on message 1. The adapter sets it before the row can be tapped.
		handler.sendEmptyMessage(1);
	}


	@Override
	public final void onItemUseFailed() {
		if(useDialog != null)
			useDialog.dismiss();
	}
	
	/**
	 * A Handler created without a looper here is bound to the thread that builds the view.
	 */
	private Handler imageHandler = new ItemImageHandler(this);

	@Override
	public final void didFinishedDownImage(String url, Drawable drawable) {
		// The URL check drops a download started for an earlier item after the row was recycled
		// for another.
		if(url.equals(item.imageUrl)) {
			// Storing the icon on the item lets a later ItemUseDialog show it without downloading
			// again.
			item.icon = drawable;
			Message msg = new Message();
			msg.obj = drawable;
			msg.what = 1;
			imageHandler.sendMessage(msg);
			
		}
	}

	@Override
	public final void didFailedDownImage(int errno) {
	}

}
