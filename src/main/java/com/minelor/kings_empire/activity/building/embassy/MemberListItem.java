/*
 * Shows one alliance member row and runs the membership actions for it. bindMember fills the texts
 * and picks an EmbassyDialogType from the player's own rank, from whether the row is the player,
 * and from the member's position; the operations popup is built with that type. The static refresh
 * and reload methods send their requests through ActionQueue with the row as listener. The four
 * callbacks hide spinners, close or reset dialogs, or reload the list through the hosting
 * BuildingEmbassyMemberActivity.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.constant.Rank;
import com.minelor.kings_empire.bind.callback.FinishListener;
import com.minelor.kings_empire.bind.callback.ResetListener;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.ScreenAdapter;

/**
 * One row of the alliance member list. Its action button opens the operations popup, whose rows
 * depend on the player's own rank and on the member shown.
 */
public final class MemberListItem extends RelativeLayout implements ResetListener, FinishListener {
	Context context;
	AllianceMember member;
	/**
	 * Set by bindMember; it decides which rows the operations popup holds.
	 */
	EmbassyDialogType dialogType;
	EmbassyPopupListDialog operationDialog;
	/**
	 * refresh and both gold callbacks use this dialog without a null check, so it must be set
	 * before any of them runs.
	 */
	EmbassyDialog confirmDialog;
	/**
	 * reload uses this without a check; the membership callbacks check it for null.
	 */
	EmbassyDialog operateDialog;
	View.OnClickListener confirmClickListener = new EmbassyRefreshClickListener(this);
	View.OnClickListener operateClickListener = new EmbassyReloadClickListener(this);
	View actionButton;
	LoadingView loadingView;
	private TextView indexText;
	private TextView nameText;
	private TextView positionText;
	private TextView scoreText;

	public MemberListItem(Context context) {
		super(context);
		this.context = context;
		ScreenAdapter.scaleGroup((ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.building_embassy_member_list_item, this));
		indexText = (TextView) findViewById(R.id.member_item_index_tview);
		nameText = (TextView) findViewById(R.id.member_item_name_tview);
		positionText = (TextView) findViewById(R.id.member_item_position_tview);
		scoreText = (TextView) findViewById(R.id.member_item_score_tview);
		actionButton = findViewById(R.id.member_item_action_btn);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		indexText.setTypeface(typeface);
		nameText.setTypeface(typeface);
		positionText.setTypeface(typeface);
		scoreText.setTypeface(typeface);
		actionButton.setOnClickListener(new EmbassyPopupPositionClickListener(this));
	}

	/**
	 * position is zero-based. Position 0 shows "1", and with showIndex false the index text is
	 * empty.
	 */
	public final void bindMember(AllianceMember member, int position, boolean showIndex) {
		this.member = member;
		indexText.setText(showIndex ? String.valueOf(position + 1) : "");
		nameText.setText(member.username);
		// Any rank other than Chief or Minister, including General, shows the plain member title.
		if (member.position == Rank.Chief) {
			positionText.setText(R.string.alliance_chief);
		} else if (member.position == Rank.Minister) {
			positionText.setText(R.string.alliance_minister);
		} else {
			positionText.setText(R.string.alliance_member);
		}
		scoreText.setText(String.valueOf(member.score));

		AllianceInfo own = SessionState.getInstance().globalState.alliance;
		// Self is found by comparing membership ids.
		boolean self = member.membershipId == own.membershipId;
		// Traces: a Chief viewing a Minister gets the minister-operate dialog. A Minister viewing
		// a General gets the minister-operate-member dialog. A Minister viewing another Minister
		// or the Chief falls to the other-member dialog.
		if (own.membershipLevel == Rank.Chief) {
			dialogType = self ? EmbassyDialogType.EMBASSY_LEADER_OPERATOR_SELF_DIALOG
					: member.position == Rank.Minister ? EmbassyDialogType.EMBASSY_LEADER_OPERATE_MINISTRE_DIALOG
					: EmbassyDialogType.EMBASSY_LEADER_OPERATE_MEMEBER_DIALOG;
		} else if (self) {
			dialogType = EmbassyDialogType.EMBASSY_MEMBER_OPERATE_SELF_DIALOG;
		} else if (own.membershipLevel == Rank.Minister && member.position == Rank.General) {
			dialogType = EmbassyDialogType.EMBASSY_MINISTRE_OPERATE_MEMEBER_DIALOG;
		} else {
			dialogType = EmbassyDialogType.EMBASSY_MEMBER_OPERATE_OTHER_DIALOG;
		}
		// The popup is built again on each bind, so a reused row never keeps the previous member's
		// options.
		operationDialog = new EmbassyPopupListDialog(context, dialogType, new EmbassyMenuItemClickListener(this));
		// Binding clears any pending action state: the spinner is hidden and the action button is
		// shown again.
		loadingView.hide();
		actionButton.setVisibility(View.VISIBLE);
	}

	/** Confirm of the distribute dialog: gives the typed gold from the alliance to this member. */
	static void refresh(MemberListItem item) {
		item.confirmDialog.showLoading();
		ActionQueue.getInstance().add(SessionState.getInstance().globalState.alliance.cityId,
				item.confirmDialog.getDonateAmount(), item.member.cityId, item);
	}

	/** Confirm of the kick-out dialog: deletes this member's membership. */
	static void reload(MemberListItem item) {
		item.operateDialog.showLoading();
		ActionQueue.getInstance().add(8, 0, item.member.membershipId, item);
	}

	/** Appoint, depose or kick-out done: the list is loaded again with the new positions. */
	@Override
	public final void onMembershipChanged() {
		loadingView.hide();
		// This callback can run with no operate dialog open, so the dialog is dismissed only if it
		// is showing.
		if (operateDialog != null && operateDialog.isShowing()) {
			operateDialog.dismiss();
		}
		((BuildingEmbassyMemberActivity) context).loadMembers();
	}

	@Override
	public final void onMembershipChangeFailed() {
		loadingView.hide();
		// On failure the action button comes back so the player can try again. An open dialog
		// stays open with its loading hidden.
		actionButton.setVisibility(View.VISIBLE);
		if (operateDialog != null && operateDialog.isShowing()) {
			operateDialog.hideLoading();
		}
	}

	/** Gold given. */
	@Override
	public final void onAllianceGoldAllocated() {
		confirmDialog.hideLoading();
		confirmDialog.dismiss();
	}

	@Override
	public final void onAllianceGoldAllocationFailed() {
		// On failure the confirm dialog stays open, so the amount can be sent again.
		confirmDialog.hideLoading();
	}
}
