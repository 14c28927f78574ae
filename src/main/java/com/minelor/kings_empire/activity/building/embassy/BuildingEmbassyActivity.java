/*
 * Hosts the embassy screen: it fetches the player's alliance detail and shows either a create view
 * or a leader view, depending on the alliance state. On the first resume it wires the title, back
 * and help buttons and starts the request. Later resumes only rebuild the content from the detail
 * already held in SessionState. The detail callback sets the current account's level from the
 * alliance state before rebuilding, and a failure just hides the loading view. The container holds
 * one content view at a time, since each rebuild empties it first.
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
import com.minelor.kings_empire.c.alliance.AllianceDetail;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.DualCloseListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class BuildingEmbassyActivity extends BaseActivity implements DualCloseListener {
	BuildingType buildingType;
	private TextView titleText;
	private Button helpButton;
	private Button backButton;
	private RelativeLayout containerView;
    private EmbassyCreateView createView;
    private EmbassyLeaderView leaderView;
    private AllianceDetail allianceDetail;
    private LoadingView loadingView;
    /**
     * Starts true and is cleared on the first onResume, so view setup and the network load run
     * once; every later resume goes to refresh instead.
     */
    private boolean initialized = true;
	
    /**
     * Discards any old leader view and builds a fresh one from the session's alliance detail, so
     * it reflects the latest state.
     */
    private void rebuildLeaderView() {
    	if (leaderView != null) {
    		leaderView.removeAllViews();
    		leaderView = null;
    	}
    	
    	leaderView = new EmbassyLeaderView(this);
    	leaderView.setLeague(SessionState.getInstance().globalState);
    }
    
    /**
     * 初始化数据
     */
    public final void loadAlliance() {
    	// The result comes back through onAllianceDetailLoaded or onAllianceRequestFailed, and
    	// both hide this loading view.
    	loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
    	loadingView.show();
    	ActionQueue.getInstance().requestAllianceDetail(PlayerAccount.getCurrent().getToken(), "", "", this);
    }
    public final void refresh() {
    	// With no detail in the session yet, nothing is shown. Joined and ApplyJoin both show the
    	// leader view; any other state leaves the container as it is.
    	if (SessionState.getInstance().globalState != null) {
            switch (SessionState.getInstance().globalState.state) {
    		case NotJoined:
    			if (createView != null) {
    				createView.removeAllViews();
    				createView = null;
    			}
    			
    			createView = new EmbassyCreateView(this);
    			containerView.removeAllViews();
    			containerView.addView(createView);
    			break;
    		case Joined:
    			rebuildLeaderView();
    			containerView.removeAllViews();
    			containerView.addView(leaderView);
    			break;
    		case ApplyJoin:
    			rebuildLeaderView();
    			containerView.removeAllViews();
    			containerView.addView(leaderView);
    			break;
    		default:
    			break;
    		}
    	}
    }

	@Override
	public final void onAllianceDetailLoaded() {
		loadingView.hide();
		allianceDetail = SessionState.getInstance().globalState;
		switch (allianceDetail.state) {
		case ApplyJoin:
			// ApplyJoin stores level -1 on the account, while Joined and NotJoined copy the
			// alliance level, cast to int.
			PlayerAccount.getCurrent().setLevel(-1);
			break;
		case Joined:
			PlayerAccount.getCurrent().setLevel((int) (allianceDetail.alliance.level));
			break;
		case NotJoined:
			PlayerAccount.getCurrent().setLevel((int) (allianceDetail.alliance.level));
			break;
		default:
			break;
		}
		// The rebuild runs after the level update, reading the detail now stored in the session.
		refresh();
	}

	@Override
	public final void onAllianceRequestFailed() {
		loadingView.hide();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_embassy_activity);
		buildingType = BuildingType.EMBASSY;
	}
	
	@Override
	protected void onDestroy() {
		if (createView != null) {
			containerView.removeAllViews();
			createView = null;
		}
		
		if (leaderView != null) {
			containerView.removeAllViews();
			leaderView = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		if (initialized) {
			ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout));
	        containerView = (RelativeLayout) findViewById(R.id.embassy_container_view);
	        this.findViewById(R.id.contentBannerImg).setVisibility(View.GONE);
	        backButton = (Button) findViewById(R.id.common_view_back_btn);
	        helpButton = (Button) findViewById(R.id.common_view_help_btn);
	        titleText = (TextView) findViewById(R.id.common_view_tile_textview);
	        titleText.setText(getResources().getString(R.string.Embassy));
	        backButton.setOnClickListener(new HideKeyboardClickListener(this));
	        helpButton.setOnClickListener(new HelpClickListener(this));
	        loadAlliance();
	        initialized = false;
		} else {
			refresh();
		}
		super.onResume();
	}
}
