/*
 * Opens FriendTransportActivity to send soldiers to the row's village, identified by its cityId,
 * and waits for a result.
 */
package com.minelor.kings_empire.activity.territory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.friends.FriendTransportActivity;

final class SendSoldiersClickListener implements View.OnClickListener {
	final VillageItemView itemView;

	SendSoldiersClickListener(VillageItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view) {
		// The row's context must be a TerritoryActivity, since it is cast to start the screen for
		// a result with request code 1; that activity's onActivityResult receives the reply under
		// that code.
		Intent intent = new Intent(itemView.context,
				FriendTransportActivity.class);
		intent.putExtra("village_id", itemView.village.cityId);
		intent.putExtra("type", "soldier");
		
		((TerritoryActivity) itemView.context).startActivityForResult(intent, 1);
		
		((Activity) itemView.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
