/*
 * Handles the join button using the join state captured when the leader view was built. When not
 * joined, it queues a join request for the viewed alliance id; when applying, it queues a cancel
 * for the session's pending application id.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.JoinState;
import com.minelor.kings_empire.network.ActionQueue;

final class JoinAllianceClickListener implements View.OnClickListener {
	JoinAllianceClickListener(EmbassyLeaderView leaderviewa, JoinState jbAWState) {
		leaderView = leaderviewa;
		status = jbAWState;
	}

	@Override
	public final void onClick(View v) {

		// Any other state, such as Joined, does nothing. INVISIBLE keeps the button's space, so
		// the layout does not shift while the spinner shows.
		if (this.status == JoinState.NotJoined) {
			leaderView.loadingView.show();
			leaderView.joinButton.setVisibility(View.INVISIBLE);
			ActionQueue.getInstance().add(true, leaderView.allianceId,
					leaderView);
		} else if (status == JoinState.ApplyJoin) {
			leaderView.loadingView.show();
			leaderView.joinButton.setVisibility(View.INVISIBLE);
			ActionQueue
					.getInstance()
					.add(false,
							SessionState.getInstance().globalState.alliance.applicationId,
							leaderView);
		}
	}

	private final JoinState status;
	final EmbassyLeaderView leaderView;
}
