/*
 * Maps a tapped row of the operation popup to an action according to the player's rank in the
 * session's alliance. The same position means different things per rank: a Chief has eight rows (0
 * to 7), a Minister five and a General three, and taps from any other rank, or positions outside
 * these ranges, do nothing. Screens are started through the leader view's context, which is cast
 * to BuildingEmbassyActivity for the slide transition. The popup is dismissed after every tap.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.b.constant.Rank;

final class LeaderMenuItemClickListener implements AdapterView.OnItemClickListener {
	LeaderMenuItemClickListener(EmbassyLeaderView leaderview) {
		leaderView = leaderview;
	}

	// The menu entries depend on the player's rank in the alliance
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The rank and cityId come from the session's alliance at tap time, not from the alliance
		// the view is showing.
		AllianceInfo alliance = SessionState.getInstance().globalState.alliance;

		// Chief rows: 0 applications, 1 notice, 2 announcement, 3 donate, 4 upgrade, 5 search, 6
		// resign, 7 dissolve.
		if (alliance.membershipLevel == Rank.Chief) {
			if (position == 0) {
				// Application
				Intent intent = new Intent(leaderView.context,
						BuildingEmbassyApplicationActivity.class);
				intent.putExtra("allianceID", alliance.cityId);
				leaderView.context.startActivity(intent);
				((BuildingEmbassyActivity) leaderView.context)
						.overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
			} else if (1 == position) {
				EmbassyDialog.createNoticeDialog(leaderView.context).show();
			} else if (2 == position) {
				EmbassyDialog.createAnnouncementDialog(leaderView.context)
						.show();
			} else if (3 == position) {
				EmbassyDialog.createDonateDialog(leaderView.context).show();
			} else if (4 == position) {
				// Kept on the view so onAllianceLevelledUp and onAllianceLevelUpFailed can dismiss
				// it.
				leaderView.dialog = new UpgradeEmbassyDialog(leaderView,
						leaderView.context);
				leaderView.dialog.show();
			} else if (5 == position) {
				Intent intent = new Intent(leaderView.context,
						BuildingEmbassySearchActivity.class);
				leaderView.context.startActivity(intent);
				((BuildingEmbassyActivity) leaderView.context)
						.overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
			} else if (6 == position) {
				EmbassyDialog.createResignDialog(leaderView.context).show();
			} else if (7 == position) {
				EmbassyDialog.createDissolveDialog(leaderView.context).show();
			}
		} else if (alliance.membershipLevel == Rank.Minister) {
			// A Minister has no announcement, upgrade or resign rows, so everything after notice
			// shifts up: row 2 is donate here but announcement for a Chief.
			if (position == 0) {
				// Application
				Intent intent = new Intent(leaderView.context,
						BuildingEmbassyApplicationActivity.class);
				intent.putExtra("allianceID", alliance.cityId);
				leaderView.context.startActivity(intent);
				((BuildingEmbassyActivity) leaderView.context)
						.overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
			} else if (1 == position) {
				EmbassyDialog.createNoticeDialog(leaderView.context).show();
			} else if (2 == position) {
				EmbassyDialog.createDonateDialog(leaderView.context).show();
			} else if (3 == position) {
				Intent intent = new Intent(leaderView.context,
						BuildingEmbassySearchActivity.class);
				leaderView.context.startActivity(intent);
				((BuildingEmbassyActivity) leaderView.context)
						.overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
			} else if (4 == position) {
				EmbassyDialog.createDissolveDialog(leaderView.context).show();
			}
		} else if (alliance.membershipLevel == Rank.General) {
			// A General only has donate at 0, search at 1 and dissolve at 2.
			if (position == 0) {
				EmbassyDialog.createDonateDialog(leaderView.context).show();
			} else if (1 == position) {
				Intent intent = new Intent(leaderView.context,
						BuildingEmbassySearchActivity.class);
				leaderView.context.startActivity(intent);
				((BuildingEmbassyActivity) leaderView.context)
						.overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
			} else if (2 == position) {
				EmbassyDialog.createDissolveDialog(leaderView.context).show();
			}
		}
		// Runs for every rank and position, including unmatched ones, so popup must be non-null by
		// now.
		leaderView.popup.dismiss();
	}

	final EmbassyLeaderView leaderView;
}
