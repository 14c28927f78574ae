/*
 * Lists the members of one alliance in an order chosen by a key string. onCreate reads the
 * alliance id, styles the header labels and the two sort buttons with a bold font and gives the
 * level-sort button focus. It then sets orderKey to order_by_level and makes the first request.
 * onFinish clears the list and sets a new members adapter whose boolean flag follows the key;
 * onCancel only hides the loading view.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListFinishListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class BuildingEmbassyMemberActivity extends BaseActivity implements ListFinishListener {
	private Button backButton;
	private TextView titleText;
	Button topAllianceButton;
	Button donationRankButton;
	private TextView rankText;
	private TextView playerText;
	TextView positionText;
	TextView scoreText;
	/**
	 * The sort key sent with each request; it stays empty until onCreate sets order_by_level
	 * before the first load.
	 */
	String orderKey = "";
	ListView listView;
	private long allianceId;
	LoadingView loadingView;
	
	/**
	 * Reads orderKey when called, so the key must be set before this runs.
	 */
	public final void loadMembers() {
		ActionQueue.getInstance().requestMembers(allianceId, orderKey, this);
	}
	
	@Override
	public final void onFinish(ArrayList list) {
		loadingView.hide();
		if (listView != null) {
			// The old rows and adapter are dropped first, so the new order fully replaces them.
			listView.removeAllViewsInLayout();
			listView.setAdapter(null);
		}
		
        // The flag passed to the adapter is true for order_by_level and for any unrecognized key,
        // and false only for order_by_donate.
        boolean order = true;
        if (orderKey.equals("order_by_level")) {
            order =  true;
        }
        else if (orderKey.equals("order_by_donate")) {
            order =  false;
        }

        listView.setAdapter(new EmbassyListAdapter(list, EmbassyViewType.MEMEBERS_VIEW, this, order));
	}
	
	@Override
	public final void onCancel() {
		loadingView.hide();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_embassy_member_activity);
		allianceId = getIntent().getLongExtra("allianceID", -1);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		findViewById(R.id.common_view_help_btn).setVisibility(View.GONE);
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		listView = (ListView) findViewById(R.id.member_listview);
		titleText = (TextView) findViewById(R.id.common_view_tile_textview);
		titleText.setText(getResources().getString(R.string.member_view_title));
		topAllianceButton = (Button) findViewById(R.id._member_top_alliance_btn);
		donationRankButton = (Button) findViewById(R.id.member_donation_rank_btn);
		rankText = (TextView) findViewById(R.id.member_topview_rank_tview);
		playerText = (TextView) findViewById(R.id.member_topview_player_tview);
		positionText = (TextView) findViewById(R.id.member_topview_posi_tview);
		scoreText = (TextView) findViewById(R.id.member_topview_score_tview);
		
		Typeface tf = ScreenAdapter.loadFont("Georgia Bold.ttf");
		rankText.setTypeface(tf);
		playerText.setTypeface(tf);
		positionText.setTypeface(tf);
		scoreText.setTypeface(tf);
		topAllianceButton.setTypeface(tf);
		donationRankButton.setTypeface(tf);
		
		// Being focusable in touch mode lets the button hold focus at the start, matching the
		// level order of the first load.
		topAllianceButton.setFocusable(true);
		topAllianceButton.setFocusableInTouchMode(true);
		topAllianceButton.requestFocus();
		listView.setDivider(null);

		topAllianceButton.setOnClickListener(new SortByLevelListener(this));
		donationRankButton.setOnClickListener(new SortByDonateListener(this));
		backButton.setOnClickListener(new ReturnClickListener(this));
		loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
		loadingView.show();
		orderKey = "order_by_level";
		loadMembers();
	}
}
