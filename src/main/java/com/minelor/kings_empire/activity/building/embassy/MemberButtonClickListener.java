/*
 * Opens the member list screen from the leader view, passing the alliance cityId as "allianceID"
 * and sliding in from the right.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;

final class MemberButtonClickListener implements View.OnClickListener {
	MemberButtonClickListener(EmbassyLeaderView leaderviewa) {
		leaderView = leaderviewa;
	}

	@Override
	public final void onClick(View view) {
		Intent i = new Intent(leaderView.context,
				BuildingEmbassyMemberActivity.class);
		// Uses alliance, which both setLeague and bind fill, unlike the event button, which needs
		// league.
		i.putExtra("allianceID", leaderView.alliance.cityId);
		((BuildingEmbassyActivity) leaderView.context).startActivity(i);

		((BuildingEmbassyActivity) leaderView.context)
				.overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
	}

	final EmbassyLeaderView leaderView;
}
