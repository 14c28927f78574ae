/*
 * Lists alliances page by page on the embassy search screen. onCreate builds the views, hides the
 * banner and help button, adds a hidden loading footer, shows the full-screen spinner and queues
 * page 1 with the activity as listener. Results come back through onFinish, which extends or
 * replaces the accumulated rows, or onUpdate, which shows a given list directly. Failures come
 * back through onLoadFailed or onSearchFailed, and each of the four callbacks first sends the
 * handler a message with arg1 set to 1. The scroll, search and back listeners and the handler
 * receive the activity and share its package-private paging fields and views.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ArrayActionListener;
import com.minelor.kings_empire.bind.callback.ListUpdateListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class BuildingEmbassySearchActivity extends BaseActivity implements
		ListUpdateListener, ArrayActionListener {
	// parts
	private LoadingView loadingView;
	/**
	 * The views and paging fields without private are read by the listeners and the handler, which
	 * receive this activity.
	 */
	LoadingView searchLoadingView;
	private TextView titleText;
	private Button backButton;
	private TextView rankText;
	private TextView allianceText;
	private TextView amountText;
	EditText searchEdit;
	Button searchButton;
	ListView resultList;
	private EmbassyListAdapter adapter;
	View footerView;
	private TextView notFoundText;

	// store search results
	private ArrayList results = new ArrayList();
	/**
	 * Set by the first non-empty onFinish; after that, an empty result no longer shows the
	 * not-found text.
	 */
	private boolean hasSearched = false;

	// state
	int currentPage = 1;
	/**
	 * Rows per page, used to work out which row to scroll to after a page arrives.
	 */
	private int pageSize = 20;
	int totalPages;
	int totalCount;
	/**
	 * Subtracted in the scroll position formula in onFinish; it is not set in this class.
	 */
	int offset;

	Handler handler = new BuildingEmbassySearchHandler(this);

	/**
	 * Static helper that makes the same page request as onCreate, using whatever currentPage holds
	 * at that moment.
	 */
	static void loadCurrentPage(BuildingEmbassySearchActivity activity) {
		ActionQueue.getInstance().add(activity.currentPage, activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_embassy_search_activity);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		findViewById(R.id.contentBannerImg).setVisibility(View.GONE);
		findViewById(R.id.common_view_help_btn).setVisibility(View.GONE);

		// UI
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		resultList = (ListView) findViewById(R.id.embassy_search_list);
		rankText = (TextView) findViewById(R.id.embassy_rank);
		allianceText = (TextView) findViewById(R.id.embassy_alliance);
		amountText = (TextView) findViewById(R.id.embassy_amount);
		searchEdit = (EditText) findViewById(R.id.embassy_search_edit);
		searchButton = (Button) findViewById(R.id.alliance_search_btn);
		titleText = (TextView) findViewById(R.id.common_view_tile_textview);

		titleText.setText(this.getResources().getString(R.string.Embassy));

		// Inflated with no parent and added before any setAdapter call, because older ListView
		// versions reject a footer added after the adapter.
		footerView = getLayoutInflater().inflate(R.layout.list_loadingview,
				null);
		footerView.setVisibility(View.GONE);
		resultList.addFooterView(footerView);

		// Bind to UI
		notFoundText = (TextView) findViewById(R.id.notFoundTView);
		searchLoadingView = (LoadingView) findViewById(R.id.search_btn_loadingView);
		Typeface typeFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
		rankText.setTypeface(typeFace);
		allianceText.setTypeface(typeFace);
		amountText.setTypeface(typeFace);
		searchButton.setTypeface(typeFace);
		searchEdit.setTypeface(typeFace);
		notFoundText.setTypeface(typeFace);

		backButton.setOnClickListener(new SearchHideKeyboardClickListener(this));

		searchButton.setOnClickListener(new SearchSubmitClickListener(this));

		loadingView = (LoadingView) findViewById(R.id.loadingView);
		// Hidden again by onFinish or onLoadFailed, but not by the update callbacks.
		loadingView.show();
		resultList.setDivider(null);
		// The scroll listener receives the activity, so it can change currentPage and then call
		// loadCurrentPage.
		resultList.setOnScrollListener(new SearchScrollListener(this));

		// First request, for page 1; the answer arrives through one of the callbacks below.
		ActionQueue.getInstance().add(currentPage, this);
	}

	@Override
	public final void onFinish(ArrayList list) {
		// results
		Message msg = new Message();
		// Every callback sends this same arg1 = 1 message; what it triggers lives in the handler.
		msg.arg1 = 1;
		handler.sendMessage(msg);

		// Three cases: a non-empty list hides the text and sets hasSearched; an empty list after
		// an earlier hit also hides it; an empty list with no earlier hit shows it.
		if (list.size() != 0) {
			hasSearched = true;
			notFoundText.setVisibility(View.GONE);
		} else if (hasSearched) {
			notFoundText.setVisibility(View.GONE);// Search before but cannot
													// find then hide the text
		} else
			notFoundText.setVisibility(View.VISIBLE);

		loadingView.hide();

		// A disabled list means this batch replaces the earlier rows; otherwise the new page is
		// appended to them.
		if (!resultList.isEnabled()) {
			results.clear();
		}

		results.addAll(list);

		footerView.setVisibility(View.GONE);
		// A new adapter is built over the whole accumulated list each time, so totalCount is the
		// number of rows loaded so far, not the server total.
		adapter = new EmbassyListAdapter(this, EmbassyViewType.SEARCH_VIEW,
				results);
		resultList.setAdapter(adapter);
		totalCount = adapter.getCount();

		// scroll to the first item of the current page
		int firstItem = (currentPage - 1) * pageSize - offset + 1;
		resultList.setSelection(firstItem);

		// Runs through the activity stored in AppUtils.currentActivity, so the runnable executes
		// on the UI thread.
		SearchEnableRunnable runnable = new SearchEnableRunnable(this);
		AppUtils.currentActivity.runOnUiThread(runnable);
	}

	@Override
	public final void onUpdate(ArrayList list) {
		// Unlike onFinish, this shows the given list directly and leaves results, the footer, the
		// full-screen spinner and hasSearched as they are.
		Message msg = new Message();
		msg.arg1 = 1;
		handler.sendMessage(msg);

		if (list.size() != 0) {
			notFoundText.setVisibility(View.GONE);
		} else
			notFoundText.setVisibility(View.VISIBLE);

		resultList.setAdapter(new EmbassyListAdapter(this,
				EmbassyViewType.SEARCH_VIEW, list));
	}

	@Override
	public final void onLoadFailed() {
		Message msg = new Message();
		msg.arg1 = 1;
		handler.sendMessage(msg);
		// Only the load failure hides the full-screen spinner; onSearchFailed leaves it alone.
		loadingView.hide();
	}

	@Override
	public final void onSearchFailed() {
		Message msg = new Message();
		msg.arg1 = 1;
		handler.sendMessage(msg);

	}

	@Override
	public void onBackPressed() {
		// The slide transition is set before super.onBackPressed finishes the activity.
		ScreenAdapter.finishWithSlide(this);
		super.onBackPressed();
	}

}
