/*
 * Shows the in-game store as one grid that switches between three tabs: gems, resources and items.
 * Clicking an inactive tab makes its is_btn_* flag the only true one and clears the grid. The grid
 * is then either filled at once with a resources adapter, or ActionQueue is asked for data and the
 * loading view stays up until the reply arrives. Each didFinishedGet callback drops its reply
 * unless its own tab is still active, so a late reply cannot fill another tab's grid. The
 * "buy_res" intent extra picks the starting tab, and the activity also registers with the shared
 * BillingService and forwards gift results and purchase maps to ActionQueue.
 */
package com.minelor.kings_empire.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.rentevo.nexus2.cpi.c;
import com.rentevo.nexus2.cpi.e;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.GetRequestListener;
import com.minelor.kings_empire.bind.callback.GetWithFlagListener;
import com.minelor.kings_empire.bind.callback.MatchListener;
import com.minelor.kings_empire.model.item.ShopProduct;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.google.BillingService;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StoreActivity extends BaseActivity implements View.OnClickListener,
		e, GetRequestListener, GetWithFlagListener, MatchListener {

	private Button backBtn;
	private Button helpBtn;
	private TextView titleView;
	private RelativeLayout containerView;
	private Button buyGemsBtn;
	private Button buyResourcesBtn;
	private Button buyItemsBtn;
	GridView gridView;
	private BillingService mBillingService;
	private TextView mBuyTextView;

	private ShopProduct mGemInfo;


	private AlertDialog alertDialog;

	/**
	 * Set true in initView and whenever a request starts, and cleared when a gem or item grid is
	 * filled; tab switches check it before hiding the loading view.
	 */
	boolean isLoading = false;

	LoadingView loadingView;
	private LoadingView mLoadingView;


	/**
	 * After onCreate exactly one of these is true: it names the active tab and gates both
	 * re-clicks and the callbacks.
	 */
	private boolean is_btn_gems = false;
	private boolean is_btn_res = false;
	private boolean is_btn_item = false;

	/**
	 * Type of the last items request. It is only ever set to "all", together with is_btn_item, so
	 * it is non-null whenever the items callback passes its first check.
	 */
	private String type;

	GemsStoreGridAdapter gemsAdapter;

	ArrayList gemList;
	/**
	 * Value of the "buy_res" intent extra; a non-empty value means the store opens on the
	 * resources tab.
	 */
	private String buy_res_tag;
	private ImageButton buybtn;

	private String tID;
	private String appId = "";

	private void initView() {
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));



		loadingView = (LoadingView) findViewById(R.id.loadingView);

		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		{
			backBtn = (Button) findViewById(R.id.common_view_back_btn);
			helpBtn = (Button) findViewById(R.id.common_view_help_btn);
			titleView = (TextView) findViewById(R.id.common_view_tile_textview);
			containerView = (RelativeLayout) findViewById(R.id.store_container_view);

			titleView.setText(getResources().getString(R.string.store_name));
			titleView.setTypeface(typeface);
		}

		buyGemsBtn = (Button) findViewById(R.id.buy_gems_btn);
		buyResourcesBtn = (Button) findViewById(R.id.buy_resources_btn);
		buyItemsBtn = (Button) findViewById(R.id.buy_items_btn);

		gridView = (GridView) findViewById(R.id.gridview_in_store);

		buyGemsBtn.setTypeface(typeface);
		buyResourcesBtn.setTypeface(typeface);
		buyItemsBtn.setTypeface(typeface);

		View.OnClickListener onTouchListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.common_view_back_btn:
					ScreenAdapter.finishWithPushUp(StoreActivity.this);
					break;
				case R.id.common_view_help_btn: {
					Intent intent = new Intent();
					intent.putExtra("bottom_string", "bottom_bar_store");
					intent.setClass(StoreActivity.this,
							GameHelpActivity.class);
					startActivity(intent);
				}
					break;
				default:
					break;
				}
			}
		};

		backBtn.setOnClickListener(onTouchListener);
		helpBtn.setOnClickListener(onTouchListener);

		isLoading = true;


		buyGemsBtn.setOnClickListener(this);
		buyResourcesBtn.setOnClickListener(this);
		buyItemsBtn.setOnClickListener(this);

		// Only the starting tab is made focusable and focused, which is how the active tab is
		// marked. The loading view is shown only for gems, because the resources grid needs no
		// request.
		if (buy_res_tag != null && !buy_res_tag.equals("")) {
			buyResourcesBtn.setFocusable(true);
			buyResourcesBtn.setFocusableInTouchMode(true);
			buyResourcesBtn.requestFocus();
		} else {
			buyGemsBtn.setFocusable(true);
			buyGemsBtn.setFocusableInTouchMode(true);
			buyGemsBtn.requestFocus();
			loadingView.show();
		}
	}

	@Override
	protected void onDestroy() {
		mBillingService = null;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_activity);
		// Read before initView, which picks the focused tab from it.
		buy_res_tag = this.getIntent().getStringExtra("buy_res");
		initView();



		// An existing BillingService instance is pointed at this activity; otherwise the instance
		// is only obtained.
		if (BillingService.hasInstance()) {
			mBillingService = BillingService.getInstance();
			mBillingService.setActivity(this);
		} else {
			mBillingService = BillingService.getInstance();
		}

		// Matches the tab chosen in initView: resources fill the grid locally, while gems wait for
		// didFinishedGet(ArrayList).
		if (buy_res_tag != null && !buy_res_tag.equals("")) {
			is_btn_res = true;
			gridView.setAdapter(new ResourcesStoreGridAdapter(this));
		} else {
			is_btn_gems = true;
			ActionQueue.getInstance().requestGemList(this);
		}
		c.a(this, "", com.rentevo.lib.c.a.q(),
				com.rentevo.lib.c.a.u(), com.rentevo.lib.c.a.s());
		c.a(this);
		c.a();

	}

	@Override
	public void didFinishedGet(ArrayList list, boolean succ) {
		// Reply for the items tab; it is ignored once the user has moved to another tab.
		if (!is_btn_item)
			return;

		// The grid is built only when the flag argument is false and the last type was "all";
		// otherwise the loading view stays up.
		if (!succ && type.equals("all")) {
			ItemsStoreGridAdapter itemAdapter = new ItemsStoreGridAdapter(this,
					list);
			gridView.setAdapter(itemAdapter);
			loadingView.hide();
			isLoading = false;
		}
	}

	@Override
	public void didFinishedGet(final ArrayList list) {
		// Ignored unless the gems tab is still active.
		if (!is_btn_gems)
			return;

		// An empty list leaves the grid empty and the loading view showing.
		if (list.size() > 0) {
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					gemsAdapter = null;
					gridView.setAdapter(null);
					gemsAdapter = new GemsStoreGridAdapter(StoreActivity.this,
							list);
					gemList = list;
					gridView.setAdapter(gemsAdapter);
					loadingView.hide();
					isLoading = false;
				}
			};

			// The adapter swap is posted with runOnUiThread, so the views are touched on the UI
			// thread of AppUtils.currentActivity.
			AppUtils.currentActivity.runOnUiThread(runnable);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_gems_btn:
			// Re-clicking the active tab does nothing. Otherwise a pending loading view is hidden,
			// the grid is cleared and a new gem list is requested, and a reply to a pending items
			// request is then ignored by the flag check.
			if (!is_btn_gems) {
				is_btn_gems = true;
				is_btn_res = false;
				is_btn_item = false;

				if (isLoading) {
					loadingView.hide();
				}
				gridView.removeAllViewsInLayout();
				gridView.setAdapter(null);
				ActionQueue.getInstance().requestGemList(this);
				loadingView.show();
				isLoading = true;


				// Focus moves to the clicked tab and the other two become unfocusable, so only one
				// tab looks selected.
				buyGemsBtn.setFocusable(true);
				buyGemsBtn.setFocusableInTouchMode(true);
				buyGemsBtn.requestFocus();
				buyResourcesBtn.setFocusable(false);
				buyResourcesBtn.setFocusableInTouchMode(false);
				buyItemsBtn.setFocusable(false);
				buyItemsBtn.setFocusableInTouchMode(false);

			}

			break;
		case R.id.buy_resources_btn:

			// Resources need no request: the adapter is built locally and no loading view is
			// shown.
			if (!is_btn_res) {
				is_btn_gems = false;
				is_btn_res = true;
				is_btn_item = false;
				gridView.removeAllViewsInLayout();
				gridView.setAdapter(null);
				if (isLoading) {
					loadingView.hide();
				}
				gridView.setAdapter(new ResourcesStoreGridAdapter(this));


				buyGemsBtn.setFocusable(false);
				buyGemsBtn.setFocusableInTouchMode(false);
				buyResourcesBtn.setFocusable(true);
				buyResourcesBtn.setFocusableInTouchMode(true);
				buyResourcesBtn.requestFocus();
				buyItemsBtn.setFocusable(false);
				buyItemsBtn.setFocusableInTouchMode(false);
			}

			break;
		case R.id.buy_items_btn:

			if (!is_btn_item) {
				is_btn_gems = false;
				is_btn_res = false;
				is_btn_item = true;

				gridView.removeAllViewsInLayout();
				gridView.setAdapter(null);

				if (isLoading) {
					loadingView.hide();
				}


				// type is set before the request so that didFinishedGet(ArrayList, boolean) can
				// match the reply to it.
				type = "all";
				ActionQueue.getInstance().requestStore(type, null, this);
				loadingView.show();
				isLoading = true;


				buyGemsBtn.setFocusable(false);
				buyGemsBtn.setFocusableInTouchMode(false);
				buyResourcesBtn.setFocusable(false);
				buyResourcesBtn.setFocusableInTouchMode(false);
				buyItemsBtn.setFocusable(true);
				buyItemsBtn.setFocusableInTouchMode(true);
				buyItemsBtn.requestFocus();

			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		c.c();
	}

	@Override
	public void onResume() {
		super.onResume();
		c.f();
	}

	@Override
	public void onStop() {
		super.onStop();
		c.d();
	}

	/**
	 * Only the gems grid has loading animations to stop; if no gems grid has been built yet, this
	 * does nothing.
	 */
	public void stopLoading() {
		if (gemsAdapter != null)
			gemsAdapter.stopAllLoadingAnim();
	}


	/**
	 * Sends a purchase map with an empty type, with this activity as the listener.
	 */
	public void buyItemsOrResource(HashMap map) {
		ActionQueue.getInstance().requestStore("", map, this);
	}

	@Override
	public void didFailedMatchSequence(int index) {
	}

	@Override
	public void didSuccessMatchSequence() {
	}

	@Override
	public void didFailedGet(int requestID) {

	}

	/**
	 * Returns null after onDestroy, which clears the field.
	 */
	public BillingService getbillingService() {
		if (mBillingService != null) {
			return mBillingService;
		} else {
			return null;
		}
	}

	@Override
	public void onGetGift(JSONObject jo) {
		final String json = "onGetGift----> " + jo;
		// Forwards the received gift JSON as text to ActionQueue.
		ActionQueue.getInstance().requestGift(jo.toString(), this);
	}

	@Override
	public void onGetGiftFailed(String error) {
		final String failMessage = "onGetGiftFailed----> " + error;
	}
}
