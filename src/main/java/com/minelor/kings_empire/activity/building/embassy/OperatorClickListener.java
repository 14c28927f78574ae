/*
 * Reads the player's alliance rank at click time and picks the matching popup type. It builds a
 * new popup that uses the leader view's shared item listener, lets EmbassyLeaderView.positionPopup
 * place it, and then shows it.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.Rank;

/**
 * Opens the alliance operations popup whose rows fit the player's own rank.
 */
final class OperatorClickListener implements View.OnClickListener {
	final EmbassyLeaderView leaderView;

	OperatorClickListener(EmbassyLeaderView leaderView) {
		this.leaderView = leaderView;
	}

	@Override
	public final void onClick(View view) {
		Rank rank = SessionState.getInstance().globalState.alliance.membershipLevel;
		EmbassyDialogType type;
		if (rank == Rank.Chief) {
			type = EmbassyDialogType.EMBASSY_LEADER_OPERATOR_DIALOG;
		} else if (rank == Rank.Minister) {
			type = EmbassyDialogType.EMBASSY_MINISTER_OPERATOR_DIALOG;
		} else {
			type = EmbassyDialogType.EMBASSY_MEMBER_OPERATOR_DIALOG;
		}
		// The new popup replaces any earlier one kept in leaderView.popup; placement happens
		// before show.
		leaderView.popup = new EmbassyPopupListDialog(leaderView.context, type, leaderView.itemClickListener);
		EmbassyLeaderView.positionPopup(leaderView, type);
		leaderView.popup.show();
	}
}
