/*
 * Shows an alliance's event history as a list loaded page by page. onCreate reads the alliance id,
 * adds a hidden loading footer and a scroll listener to the list, then requests page 1. Each reply
 * hides the loading indicators. The first non-empty page creates the adapter, later pages are
 * appended to it, and itemCount follows the adapter's total count.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ArrayUpdateListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class BuildingEmbassyEventActivity extends BaseActivity implements
		ArrayUpdateListener {
	private Button backButton;
	private TextView titleText;
	private ListView listView;
	private long allianceId;
	private LoadingView loadingView;
	View footerView;
	private EmbassyListAdapter adapter;
	/**
	 * Paging state is kept package-private; page starts at 1, and loadPage sends its current value
	 * unchanged.
	 */
	int page;
	int itemCount;
	int lastVisibleItem;

	/**
	 * Requests whatever page is stored, with this activity as the listener for onUpdate or
	 * onLoadFailed.
	 */
	final void loadPage() {
		ActionQueue.getInstance().requestEvents(allianceId, page, this);
	}

	@Override
	public final void onLoadFailed() {
		loadingView.hide();
		footerView.setVisibility(View.GONE);
	}

	@Override
	public final void onUpdate(ArrayList list) {
		loadingView.hide();
		footerView.setVisibility(View.GONE);
		// An empty page adds nothing, so the list and adapter stay as they were.
		if (list.size() > 0) {
			if (adapter == null) {
				adapter = new EmbassyListAdapter(this, list);
				listView.setAdapter(adapter);
			} else {
				adapter.addEvents(list);
			}
		}
		// the adapter is only created once a non-empty page arrives
		if (adapter != null) {
			this.itemCount = adapter.getCount();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_embassy_event_activity);
		allianceId = getIntent().getLongExtra("allianceID", -1);
		page = 1;
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		findViewById(R.id.contentBannerImg).setVisibility(View.GONE);
		findViewById(R.id.common_view_help_btn).setVisibility(View.GONE);
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		listView = (ListView) findViewById(R.id.events_listview);
		titleText = (TextView) findViewById(R.id.common_view_tile_textview);
		titleText.setText(getResources().getString(
				R.string.alliance_event_btn));
		backButton.setOnClickListener(new EventCloseListener(this));
		listView.setDivider(null);
		LayoutInflater layoutInflater = getLayoutInflater();
		// Inflated without a parent and added as the list footer; it is hidden at the start, and
		// both callbacks hide it again.
		footerView = layoutInflater.inflate(R.layout.list_loadingview, null);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new EventScrollListener(this));
		loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
		loadingView.show();
		loadPage();
	}
}
