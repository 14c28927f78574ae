/*
 * Builds an intent for the mail compose screen with an alliance flag and the shown alliance's
 * cityId, starts it from the embassy activity, and slides it in from the right.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.mails.MailSendActivity;

/**
 * Opens the mail screen addressed to every member of the shown alliance.
 */
final class MailSendClickListener implements View.OnClickListener {
	final EmbassyLeaderView leaderView;

	MailSendClickListener(EmbassyLeaderView leaderView) {
		this.leaderView = leaderView;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(leaderView.context, MailSendActivity.class);
		intent.putExtra("alliance", true);
		// The id goes in as a String extra, not as a number.
		intent.putExtra("all_member", String.valueOf(leaderView.alliance.cityId));
		((BuildingEmbassyActivity) leaderView.context).startActivity(intent);
		((BuildingEmbassyActivity) leaderView.context).overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
