/*
 * Click listener that ignores every click; it only keeps a reference to the leader view.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
	}

	EmptyClickListener(EmbassyLeaderView leaderviewa) {
		leaderView = leaderviewa;
	}

	final EmbassyLeaderView leaderView;
}
