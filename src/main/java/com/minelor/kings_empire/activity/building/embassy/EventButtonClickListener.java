/*
 * Opens the alliance event screen from the leader view, passing the alliance cityId as
 * "allianceID" and sliding in from the right.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;

final class EventButtonClickListener implements View.OnClickListener {
	EventButtonClickListener(EmbassyLeaderView leaderviewa) {
		leaderView = leaderviewa;
	}

	@Override
	public final void onClick(View btn) {
		Intent intent = new Intent(leaderView.context,
				BuildingEmbassyEventActivity.class);
		// Reads league, so setLeague must have run; a view filled only through bind leaves league
		// null.
		intent.putExtra("allianceID", leaderView.league.alliance.cityId);
		((BuildingEmbassyActivity) leaderView.context)
				.startActivity(intent);
		((BuildingEmbassyActivity) leaderView.context)
				.overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
	}

	final EmbassyLeaderView leaderView;
}
