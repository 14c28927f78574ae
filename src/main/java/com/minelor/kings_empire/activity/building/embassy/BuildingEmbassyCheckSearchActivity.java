/*
 * Shows one alliance's leader view when reached from a search or from the capital. If the intent
 * already carries the alliance object, the view is built at once. Otherwise it requests that
 * alliance by id, and it also requests the player's own alliance detail when the session lacks it.
 * The two callbacks fill alliance and ready, and showIfReady displays the view only once both are
 * present, whichever arrives last. A from extra equal to capital hides the help button and changes
 * the title.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.DualCloseListener;
import com.minelor.kings_empire.bind.callback.ItemUpdateListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class BuildingEmbassyCheckSearchActivity extends BaseActivity implements
		ItemUpdateListener, DualCloseListener {
	BuildingType buildingType;
	private TextView titleText;
	private Button helpButton;
	private Button backButton;
	private RelativeLayout containerView;
	private EmbassyLeaderView leaderView;
	private LoadingView loadingView;
	private long allianceId;
	private String from;
	private AllianceInfo alliance = null;
	/**
	 * Set once the session holds alliance detail, either already at create time or after
	 * onAllianceDetailLoaded.
	 */
	private boolean ready = false;

	/**
	 * Replaces any earlier leader view and binds the new one to the alliance and its id; the
	 * caller adds it to the container.
	 */
	private void showLeaderView() {
		if (leaderView != null) {
			leaderView.removeAllViews();
			leaderView = null;
		}

		leaderView = new EmbassyLeaderView(this);
		leaderView.bind(alliance, allianceId);
	}

	/**
	 * Both success callbacks call this, so the order in which the two replies arrive does not
	 * matter; until both are in, the loading view stays up.
	 */
	private void showIfReady() {
		if (alliance != null && ready) {
			loadingView.hide();
			showLeaderView();
			containerView.addView(leaderView);
		}
	}

	@Override
	public final void onAllianceInfoLoaded(AllianceInfo alliance) {
		this.alliance = alliance;
		this.showIfReady();
	}

	@Override
	public final void onAllianceDetailLoaded() {
		ready = true;
		this.showIfReady();
	}

	@Override
	public final void onAllianceRequestFailed() {
		// A failure hides the loading view and leaves the container empty.
		loadingView.hide();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_embassy_activity);
		alliance = (AllianceInfo) getIntent().getSerializableExtra("alliance");
		// 0 is the fallback when the intent has no a_id extra.
		allianceId = getIntent().getLongExtra("a_id", 0);
		from = getIntent().getStringExtra("from");
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		containerView = (RelativeLayout) findViewById(R.id.embassy_container_view);
		this.findViewById(R.id.contentBannerImg).setVisibility(View.GONE);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		helpButton = (Button) findViewById(R.id.common_view_help_btn);
		titleText = (TextView) findViewById(R.id.common_view_tile_textview);
		titleText.setText(getResources().getString(R.string.Embassy));
		backButton.setOnClickListener(new CheckSearchCloseListener(this));
		helpButton.setOnClickListener(new CheckSearchHelpListener(this));
		if (from != null && from.equals("capital")) {
			helpButton.setVisibility(View.GONE);
			titleText.setText(getResources().getString(R.string.alliance_info));
		}

		if (this.alliance != null) {
			showLeaderView();
			containerView.addView(leaderView);
		} else {
			loadingView.show();
			ActionQueue.getInstance().requestAlliance(allianceId, this);

			// Detail already held in the session counts as ready, so only the alliance reply is
			// awaited.
			if (SessionState.getInstance().globalState != null) {
				ready = true;
			} else {
				ActionQueue.getInstance().requestAllianceDetail(
						PlayerAccount.getCurrent().getToken(), "", "", this);
			}
		}
	}
}
