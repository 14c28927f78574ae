/*
 * Screen listing the items for one context. onCreate reads the filter and the "from" value from
 * the intent, shows the loading view and asks ActionQueue for the list with this activity as
 * listener. The answer comes back through onList, which builds an ItemsAdapter, or through
 * onFailed, which shows the empty view. The "from" value also picks the exit animation and is
 * passed to each row, where it decides what a tap does. After an item is used, ItemsHandler asks
 * for the list again through the same call.
 */
package com.minelor.kings_empire.activity.items;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListOptionalListener;
import com.minelor.kings_empire.overview.OvOnView;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class ItemsActivity 
extends BaseActivity 
implements View.OnClickListener, ListOptionalListener {

	private TextView titleView;
	private Button backButton;
	private Button helpButton;
	
	private ImageView bannerImage;

	private Handler handler;
	ListView listView;
	private ArrayList items;  
	private ViewGroup contentLayout;
	
	LoadingView loadingView;
	
	private OvOnView emptyView;
	
	String from;
	int filter = 0;
	
	public ItemsActivity() {
		// Built in the constructor so the handler exists before onList gives it to the adapter.
		handler = new ItemsHandler(this);
	}
	
	@Override
	public void onBackPressed() {
		// When "from" is neither "city" nor "region", back leaves the screen open.
		if(from.equals("city"))
			ScreenAdapter.finishWithPushUp(this);
		else if(from.equals("region"))
			ScreenAdapter.finishWithSlide(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.common_view_back_btn:
			if(from.equals("city"))
				ScreenAdapter.finishWithPushUp(this);
			else if(from.equals("region"))
				ScreenAdapter.finishWithSlide(this);
			break;
		case R.id.common_view_help_btn:
		{
			Intent intent = new Intent();
			intent.putExtra("bottom_string", "bottom_bar_items");
			intent.setClass(this, GameHelpActivity.class);
			startActivity(intent);
			break;
		}
		}
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.items_activity);
		// The default Integer.MAX_VALUE has each ItemFilter bit (1, 2, 4 and 8) set.
		filter = getIntent().getIntExtra("filter", Integer.MAX_VALUE);
		from = getIntent().getStringExtra("from");
		contentLayout = (ViewGroup) findViewById(R.id.mainLayout);
		ScreenAdapter.scaleGroup(contentLayout);
		
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		helpButton = (Button) findViewById(R.id.common_view_help_btn);
		
		titleView = (TextView) findViewById(R.id.common_view_tile_textview);
		titleView.setText(getResources().getString(R.string.bottom_bar_items));
		bannerImage = (ImageView) findViewById(R.id.contentBannerImg);
		bannerImage.setVisibility(View.GONE);
		
		loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
		loadingView.show();
		listView = (ListView)findViewById(R.id.list_view_item);
		listView.setSelected(false);
		
		backButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		
		// The answer arrives in onList or onFailed. Both hide the loading view shown above.
		ActionQueue.getInstance().add(from, filter, null, this, true);
		
	}
	
	/**
	 * The empty view is built once and kept. Each call adds it to the content layout unless it is already there.
	 */
	private void showEmptyView() {
		// show empty view 
		if(emptyView == null)
		{
			emptyView = new OvOnView(this);
			emptyView.setShowText(getResources().getString(R.string.no_items));
			emptyView.setPadding(0, 200, 0, 0);
		}
		if(emptyView.getParent() == null)
			contentLayout.addView(emptyView);
	}

	@Override
	public final void onFailed() {
		
		loadingView.hide();
		showEmptyView();
	}
	
	@Override
	public final void onList(ArrayList data) {
		items = data;
		listView.setVisibility(View.VISIBLE);
		ItemsAdapter adapter = new ItemsAdapter(this, items, handler, from);
		listView.setAdapter(adapter);
		loadingView.hide();
		// This re-enables the list that ItemsHandler disabled while a reload was pending.
		listView.setEnabled(true);
		// An empty result shows the empty view. A non-empty one removes any empty view left by an
		// earlier empty or failed answer.
		if(items.size() <= 0 || items == null)
		{
			showEmptyView();
		}
		else if(emptyView != null)
		{
			contentLayout.removeView(emptyView);
		}
	}
}
