/*
 * Lists the pending join applications for one alliance. onCreate reads the alliance id from the
 * intent, sets up the header and list, shows the loading view and asks ActionQueue for the
 * applications, with this activity as the listener. onData then switches between the list and an
 * empty view, and onError only hides the loading view.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.DataListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class BuildingEmbassyApplicationActivity extends BaseActivity implements DataListener {
	private TextView titleText;
	private Button backButton;
	private ListView listView;
	private LoadingView loadingView;
	private long allianceId;
	private RelativeLayout emptyView;
	
	@Override
	public final void onError() {
		loadingView.hide();
	}

	@Override
	public final void onData(ArrayList list) {
		loadingView.hide();
		// A null or empty result hides the list and shows the empty view in its place.
		if (list == null || list.size() <= 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			return;
		}
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		// The adapter also receives the alliance id, in APP_VIEW mode.
		listView.setAdapter(new EmbassyListAdapter(this, list, EmbassyViewType.APP_VIEW, allianceId));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_embassy_application_activity);
		// -1 is used when the intent carries no allianceID extra.
		allianceId = getIntent().getLongExtra("allianceID", -1);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		findViewById(R.id.common_view_help_btn).setVisibility(View.GONE);
		findViewById(R.id.contentBannerImg).setVisibility(View.GONE);
		emptyView = (RelativeLayout) this.findViewById(R.id.app_container_view);
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		titleText = (TextView) findViewById(R.id.common_view_tile_textview);
		titleText.setText(getResources().getString(R.string.join_apply));
		listView = (ListView) findViewById(R.id.appsLV);
		listView.setDivider(null);
		backButton.setOnClickListener(new ApplicationCloseListener(this));
		loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
		loadingView.show();
		ActionQueue.getInstance().requestApplications(allianceId, this);
	}
	
	@Override
	protected void onDestroy() {
		
		// Only the base teardown runs; nothing is released here.
		super.onDestroy();
	}
}
