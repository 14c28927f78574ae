/*
 * Shows the profile of one player, looked up by id: name, rank, score, title, alliance and a list
 * of their cities. onCreate finds every label, styles it with one bold font and hides the profile
 * card. It then asks ActionQueue for the player, with this activity as the listener. onItem fills
 * the labels from the returned RankEntry, reveals the card and sets a city list adapter; onError
 * only hides the loading view.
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
import com.minelor.kings_empire.alliance.RankEntry;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ItemListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class BuildingEmbassyCheckActivity extends BaseActivity implements ItemListener {
	private TextView playerText;
	private TextView playerNameText;
	private TextView rankText;
	private TextView rankValueText;
	private TextView scoreText;
	private TextView scoreValueText;
	private TextView postText;
	private TextView postValueText;
	private TextView allianceText;
	private TextView allianceValueText;
	private Button backButton;
	private TextView titleText;
	private ListView playerListView;
	private LoadingView loadingView;
	private View frameView;
	private View flowerView;
	private int playerId;
	/**
	 * The last entry received in onItem; it backs the labels and the city list.
	 */
	private RankEntry rankEntry;
	
	@Override
	public final void onError() {
		loadingView.hide();
	}

	@Override
	public final void onItem(RankEntry rankEntry) {
		loadingView.hide();
		
		this.rankEntry = rankEntry;
		frameView.setVisibility(View.VISIBLE);
		flowerView.setVisibility(View.VISIBLE);
		// Numeric fields go through String.valueOf, because TextView.setText given a bare int
		// would look the number up as a string resource id.
		playerNameText.setText(this.rankEntry.username);
		rankValueText.setText(String.valueOf(this.rankEntry.rank));
		scoreValueText.setText(String.valueOf(this.rankEntry.score));
		postValueText.setText(String.valueOf(this.rankEntry.title));
		allianceValueText.setText(this.rankEntry.allianceName);
		// The city list uses PLAYER_CITIES mode and is replaced, not appended, on each onItem.
		playerListView.setAdapter(new EmbassyListAdapter(
                EmbassyViewType.PLAYER_CITIES, this.rankEntry.cities,
                this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_embassy_check_activity);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		// The id arrives as a long extra, defaulting to -1, and is cast to int before the request.
		playerId = (int) getIntent().getLongExtra("player_id", -1);
		findViewById(R.id.contentBannerImg).setVisibility(View.GONE);
		findViewById(R.id.common_view_help_btn).setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.common_view_tile_textview);
		loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		titleText.setText(getResources().getString(R.string.check_activity_title));
		playerText = (TextView) findViewById(R.id.check_player_tview);
		playerNameText = (TextView) findViewById(R.id.check_player_name_tview);
		rankText = (TextView) findViewById(R.id.check_rank_tview);
		rankValueText = (TextView) findViewById(R.id.check_rank_value_tview);
		scoreText = (TextView) findViewById(R.id.check_score_tview);
		scoreValueText = (TextView) findViewById(R.id.check_score_value_tview);
		postText = (TextView) findViewById(R.id.check_post_tview);
		postValueText = (TextView) findViewById(R.id.check_post_value_tview);
		allianceText = (TextView) findViewById(R.id.check_alliance_tview);
		allianceValueText = (TextView) findViewById(R.id.check_alliance_value_tview);
		playerListView = (ListView) findViewById(R.id.check_player_listview);
		// setDivider(null) removes the separator lines between city rows.
		playerListView.setDivider(null);
		frameView = findViewById(R.id.frame_1);
		flowerView = findViewById(R.id.flower);
		// Hidden until onItem, so no empty card shows while loading or after a failure.
		frameView.setVisibility(View.INVISIBLE);
		flowerView.setVisibility(View.INVISIBLE);
		
		// One typeface object serves the title and all ten profile labels.
		Typeface tf = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleText.setTypeface(tf);
		
		playerText.setTypeface(tf);
		playerNameText.setTypeface(tf);
		rankText.setTypeface(tf);
		rankValueText.setTypeface(tf);
		scoreText.setTypeface(tf);
		scoreValueText.setTypeface(tf);
		postText.setTypeface(tf);
		postValueText.setTypeface(tf);
		allianceText.setTypeface(tf);
		allianceValueText.setTypeface(tf);
		
		backButton.setOnClickListener(new CheckCloseListener(this));
		// The result comes back through onItem or onError.
		ActionQueue.getInstance().requestPlayer(playerId, this);
		loadingView.show();
	}
}
