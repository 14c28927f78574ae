/*
 * Shows one alliance's detail panel in the embassy: name, leader, rank, level, members, score,
 * gold, gems and a bulletin. The constructor reads the player's join state once. From it, it
 * decides the join button's text and visibility and whether the operation buttons in btns_frame
 * appear, then wires listener classes that receive this view and reach its package-private fields.
 * Data arrives through setLeague, which takes a full detail, or bind, which takes the info plus an
 * id; both then fill the texts. The view is also the callback target for level-up and
 * join-or-cancel requests. Those callbacks dismiss the upgrade dialog, refresh the host
 * BuildingEmbassyActivity or close the host BuildingEmbassyCheckSearchActivity, casting context to
 * whichever one applies.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceDetail;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.b.constant.JoinState;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.BeginEndListener;
import com.minelor.kings_empire.bind.callback.BoolListener;
import com.minelor.kings_empire.bind.callback.DualCloseListener;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class EmbassyLeaderView extends RelativeLayout implements
		BeginEndListener, BoolListener {
	private TextView titleText;
	private TextView bulletinText;
	private TextView leaderNameText;
	private TextView leaderText;
	private TextView rankValueText;
	private TextView rankText;
	private TextView levelText;
	private TextView levelValueText;
	private TextView memberText, memberValueText;
	private TextView scoreText;
	private TextView scoreValueText;
	private TextView propertyText;
	private TextView gemsValueText;
	private TextView goldValueText;

	private ImageButton eventButton;
	private ImageButton memberButton;
	private ImageButton mailButton;
	/**
	 * Package-private because positionPopup places the popup relative to this button's on-screen
	 * location.
	 */
	ImageButton actionButton;

	private TextView eventText;
	private TextView memberButtonText;
	private TextView mailText;
	private TextView actionText;

	public Button joinButton;
	LoadingView loadingView;
	Context context;
	/**
	 * Stays null until assigned outside this class, and positionPopup and the menu item listener
	 * both use it, so it has to be set before either one runs.
	 */
	EmbassyPopupListDialog popup = null;
	/**
	 * One rank-aware handler for the rows of the operation popup.
	 */
	AdapterView.OnItemClickListener itemClickListener = new LeaderMenuItemClickListener(
			this);
	private OnClickListener emptyClickListener = new EmptyClickListener(this);

	public static boolean isDisplayed = false;

	/**
	 * Enables or disables the four operation buttons together; the join button is not affected.
	 */
	final void setOperationBtnEnable(boolean enabled) {
		eventButton.setEnabled(enabled);
		memberButton.setEnabled(enabled);
		mailButton.setEnabled(enabled);
		actionButton.setEnabled(enabled);
	}

	public EmbassyLeaderView(Context c) {

		super(c);
		this.context = c;

		ScreenAdapter.scaleGroup((ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.building_embassy_leader_view, this));
		titleText = (TextView) findViewById(R.id.embassy_title_tview);
		bulletinText = (TextView) findViewById(R.id.embassy_bulletin_content_tview);
		// Lets a long bulletin scroll inside its fixed-size text view.
		bulletinText.setMovementMethod(ScrollingMovementMethod.getInstance());
		leaderNameText = (TextView) findViewById(R.id.embassy_leader_name_tview);
		leaderText = (TextView) findViewById(R.id.embassy_leader_tview);
		rankValueText = (TextView) findViewById(R.id.embassy_rank_value_tview);
		rankText = (TextView) findViewById(R.id.embassy_rank_tview);
		levelText = (TextView) findViewById(R.id.embassy_level_tview);
		levelValueText = (TextView) findViewById(R.id.embassy_level_value_tview);
		memberText = (TextView) findViewById(R.id.embassy_member_tview);
		memberValueText = (TextView) findViewById(R.id.embassy_member_value_tview);
		scoreText = (TextView) findViewById(R.id.embassy_score_tview);
		scoreValueText = (TextView) findViewById(R.id.embassy_score_value_tview);
		propertyText = (TextView) findViewById(R.id.embassy_property_tview);
		gemsValueText = (TextView) findViewById(R.id.embassy_property_gems_value_tview);
		goldValueText = (TextView) findViewById(R.id.embassy_property_gold__value_tview);
		eventButton = (ImageButton) findViewById(R.id.embassy_event_btn);
		memberButton = (ImageButton) findViewById(R.id.embassy_member_btn);
		mailButton = (ImageButton) findViewById(R.id.embassy_mail_btn);
		actionButton = (ImageButton) findViewById(R.id.embassy_action_btn);
		eventText = (TextView) findViewById(R.id.embassy_event_tview);
		memberButtonText = (TextView) findViewById(R.id.embassy_member_btn_tview);
		mailText = (TextView) findViewById(R.id.embassy_mail_tview);
		actionText = (TextView) findViewById(R.id.embassy_action_tview);
		joinButton = (Button) findViewById(R.id.join_alliance_btn);
		loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);

		// Decide button display according to the join status
		JoinState joinStatus = SessionState.getInstance().globalState.state;
		// NotJoined shows a join button; Joined hides it; ApplyJoin hides it on the check-search
		// screen and shows a cancel button elsewhere. Any other state leaves the button as the
		// layout defines it.
		if (joinStatus == JoinState.NotJoined) {
			joinButton.setVisibility(View.VISIBLE);
			joinButton.setText(context.getResources().getString(
					R.string.join_alliance));
		} else if (joinStatus == JoinState.Joined) {
			joinButton.setVisibility(View.GONE);
		} else if (joinStatus == JoinState.ApplyJoin) {
			// If search from check page then no cancel button
			if (context instanceof BuildingEmbassyCheckSearchActivity) {
				joinButton.setVisibility(View.GONE);
			} else {
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setText(context.getResources()
						.getString(R.string.cancel_app));
			}
		}

		// btns_frame
		if ((context instanceof BuildingEmbassyCheckSearchActivity)
				|| (joinStatus == JoinState.ApplyJoin)) {
			// The frame is visible only when the host is not the check-search screen and the state
			// is neither ApplyJoin nor NotJoined, for example when the state is Joined.
			findViewById(R.id.btns_frame).setVisibility(View.GONE);
		} else {
			View view = findViewById(R.id.btns_frame);
			if (joinStatus == JoinState.NotJoined) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
		}

		Typeface typeFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleText.setTypeface(typeFace);
		bulletinText.setTypeface(typeFace);
		leaderNameText.setTypeface(typeFace);
		leaderText.setTypeface(typeFace);
		rankValueText.setTypeface(typeFace);
		rankText.setTypeface(typeFace);
		levelText.setTypeface(typeFace);
		levelValueText.setTypeface(typeFace);
		memberText.setTypeface(typeFace);
		memberValueText.setTypeface(typeFace);
		scoreText.setTypeface(typeFace);
		scoreValueText.setTypeface(typeFace);
		propertyText.setTypeface(typeFace);
		gemsValueText.setTypeface(typeFace);
		goldValueText.setTypeface(typeFace);
		joinButton.setTypeface(typeFace);
		eventText.setTypeface(typeFace);
		memberButtonText.setTypeface(typeFace);
		mailText.setTypeface(typeFace);
		actionText.setTypeface(typeFace);

		// The listener gets the constructor's joinStatus snapshot, not a live lookup.
		joinButton.setOnClickListener(new JoinAllianceClickListener(this,
				joinStatus));
		eventButton.setOnClickListener(new EventButtonClickListener(this));
		memberButton.setOnClickListener(new MemberButtonClickListener(this));
		mailButton.setOnClickListener(new MailSendClickListener(this));
		actionButton.setOnClickListener(new OperatorClickListener(this));

		// One touch listener instance is shared by all four operation buttons.
		OuterOperationTouchListener opTouchListener = new OuterOperationTouchListener(
				this);
		eventButton.setOnTouchListener(opTouchListener);
		memberButton.setOnTouchListener(opTouchListener);
		mailButton.setOnTouchListener(opTouchListener);
		actionButton.setOnTouchListener(opTouchListener);

	}

	// Places the popup relative to the action button, offset by dialog type
	static void positionPopup(EmbassyLeaderView leaderView,
			EmbassyDialogType type) {
		// x is always 320 scaled units left of the action button, and y is 600, 520 or 480 scaled
		// units above it for the leader, minister or member dialog; for example, scaleX 1.5 and a
		// button at x 900 give x 420. Any other type writes the attributes back unchanged.
		Window window = leaderView.popup.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		int[] location = new int[2];
		leaderView.actionButton.getLocationInWindow(location);
		if (type == EmbassyDialogType.EMBASSY_LEADER_OPERATOR_DIALOG) {
			attributes.x = (int) (location[0] - ScreenAdapter.getScaleX() * 320.0);
			attributes.y = (int) (location[1] - 600.0 * ScreenAdapter.getScaleY());
		} else if (type == EmbassyDialogType.EMBASSY_MINISTER_OPERATOR_DIALOG) {
			attributes.x = (int) (location[0] - ScreenAdapter.getScaleX() * 320.0);
			attributes.y = (int) (location[1] - 520.0 * ScreenAdapter.getScaleY());
		} else if (type == EmbassyDialogType.EMBASSY_MEMBER_OPERATOR_DIALOG) {
			attributes.x = (int) (location[0] - ScreenAdapter.getScaleX() * 320.0);
			attributes.y = (int) (location[1] - 480.0 * ScreenAdapter.getScaleY());
		}
		window.setAttributes(attributes);
	}

	/**
	 * Null until the upgrade menu row creates it; both level-up callbacks dismiss it.
	 */
	UpgradeEmbassyDialog dialog;

	@Override
	public final void onAllianceLevelledUp() {
		// Casts context, so this path needs a BuildingEmbassyActivity host; the dialog is closed
		// before the refresh.
		dialog.dismiss();
		((BuildingEmbassyActivity) context).refresh();

	}

	@Override
	public final void onAllianceLevelUpFailed() {
		dialog.dismiss();
	}

	/**
	 * Only setLeague fills league; bind leaves it untouched, and the event button reads
	 * league.alliance.
	 */
	AllianceDetail league;
	AllianceInfo alliance;
	/**
	 * Only bind sets this; the join request sends it as the alliance to join.
	 */
	long allianceId;

	public final void setLeague(AllianceDetail league) {
		this.league = league;
		// alliance is taken from the detail, so the text binding and the member button read the
		// same object whichever setter ran.
		alliance = this.league.alliance;
		bindAllianceData();
	}

	public final void bind(AllianceInfo alliance, long allianceId) {
		this.alliance = alliance;
		this.allianceId = allianceId;
		bindAllianceData();
	}

	private void bindAllianceData() {
		titleText.setText(alliance.name);
		leaderNameText.setText(alliance.creatorName);
		rankValueText.setText(String.valueOf(alliance.rank));
		levelValueText.setText(String.valueOf(alliance.level));
		// Shows current over maximum, for example "12 / 30".
		memberValueText.setText(String.format("%d / %d", alliance.memberCount,
				alliance.maxMemberCount));
		scoreValueText.setText(String.valueOf(alliance.score));
		propertyText.setText(context.getResources().getString(
				R.string.alliance_property));
		goldValueText.setText(String.valueOf(alliance.gold));
		gemsValueText.setText(String.valueOf(alliance.gems));

		// Declaration
		JoinState joinStatus = SessionState.getInstance().globalState.state;
		switch (joinStatus) {
		case NotJoined:
		case ApplyJoin:
			if (alliance.description != null && alliance.description.length() > 0) {
				bulletinText.setText(alliance.description);
			} else {
				bulletinText.setText(context.getResources().getString(
						R.string.no_declaration));
			}
			break;
		case Joined:
			if (alliance.activity != null && alliance.activity.length() > 0) {
				bulletinText.setText(alliance.activity);
			} else {
				bulletinText.setText(context.getResources().getString(
						R.string.no_annoucement));
			}
			break;
		default:
			break;
		}

	}

	@Override
	public final void onApplyDone(boolean applied) {
		if (applied) {
			loadingView.hide();
			joinButton.setVisibility(View.VISIBLE);

			ScreenAdapter
					.finishWithSlide((BuildingEmbassyCheckSearchActivity) context);

			ActionQueue.getInstance().add(
					PlayerAccount.getCurrent().getToken(), "", "",
					(DualCloseListener) null);
		} else {
			((BuildingEmbassyActivity) context).refresh();
		}

	}

	@Override
	public final void onApplyFailed() {
		// Brings the join button back so the user can try again.
		loadingView.hide();
		joinButton.setVisibility(View.VISIBLE);
	}

}
