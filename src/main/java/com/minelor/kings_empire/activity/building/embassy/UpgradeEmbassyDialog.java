/*
 * Fills every text once, in the constructor, from the session's AllianceDetail, so the figures are
 * a snapshot taken when the dialog is built. OK sends the request through ActionQueue and switches
 * the dialog to a loading state; no outcome is handled here. A later change in the session does
 * not update an open dialog.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.c.alliance.AllianceDetail;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.ScreenAdapter;

/**
 * Confirms the alliance upgrade with its next level, member limit and cost. The leader view gets
 * the reply (onAllianceLevelledUp / onAllianceLevelUpFailed) and dismisses this dialog.
 */
final class UpgradeEmbassyDialog extends Dialog implements View.OnClickListener {
	final EmbassyLeaderView owner;
	private Button okButton;
	private LoadingView loadingView;

	public UpgradeEmbassyDialog(EmbassyLeaderView owner, Context context) {
		super(context, R.style.alert_dialog);
		this.owner = owner;
		setContentView(R.layout.dialog_upgrade_embassy);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout_dialog_upgrade_embassy));
		// Set before show, so the window uses this animation when it appears and goes.
		getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
		TextView titleText = (TextView) findViewById(R.id.upgrade_title_tview);
		TextView levelText = (TextView) findViewById(R.id.upgrade_level_tview);
		TextView memberText = (TextView) findViewById(R.id.upgrade_member_tview);
		TextView goldText = (TextView) findViewById(R.id.upgrade_gold_tview);
		TextView gemsText = (TextView) findViewById(R.id.upgrade_gems_tview);
		okButton = (Button) findViewById(R.id.upgrade_ok_btn);
		Button closeButton = (Button) findViewById(R.id.upgrade_close_btn);
		loadingView = (LoadingView) findViewById(R.id.loadingView);

		AllianceDetail detail = SessionState.getInstance().globalState;
		titleText.setText(R.string.upgrade_alliance);
		// Example: at level 3 this reads the level label followed by "3 > 4". The next level is
		// always the current level plus 1.
		levelText.setText(context.getString(R.string.alliance_level) + " " + detail.alliance.level + " > "
				+ (detail.alliance.level + 1));
		// The right side is the nextLevelMaxMemberCount field as stored, not a value computed
		// here.
		memberText.setText(context.getString(R.string.member_limit) + " " + detail.alliance.maxMemberCount + " > "
				+ detail.alliance.nextLevelMaxMemberCount);
		// Gold and gems are both read from upgradeConsume, the cost of this one upgrade step.
		goldText.setText(context.getString(R.string.gold) + " " + detail.upgradeConsume.getGold());
		gemsText.setText(context.getString(R.string.gems) + " " + detail.upgradeConsume.getGems());

		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleText.setTypeface(typeface);
		levelText.setTypeface(typeface);
		memberText.setTypeface(typeface);
		goldText.setTypeface(typeface);
		gemsText.setTypeface(typeface);
		okButton.setTypeface(typeface);
		closeButton.setTypeface(typeface);
		okButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/** OK sends the upgrade of the player's own alliance; close only dismisses. */
	@Override
	public final void onClick(View v) {
		// Any view other than OK, which here means the close button, only dismisses, and no
		// request goes out.
		if (v != okButton) {
			dismiss();
			return;
		}
		// Hiding OK while the request runs keeps it from being sent twice; nothing in this class
		// shows the button again.
		okButton.setVisibility(View.INVISIBLE);
		loadingView.show();
		// Only the alliance cityId and the listener are passed. The level and cost shown are not
		// sent.
		ActionQueue.getInstance().add(SessionState.getInstance().globalState.alliance.cityId, owner);
	}
}
