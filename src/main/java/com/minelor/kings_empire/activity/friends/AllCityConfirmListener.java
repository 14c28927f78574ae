package com.minelor.kings_empire.activity.friends;

import android.view.View;

/**
 * The back button hands the chosen city back, as the back key does.
 */
final class AllCityConfirmListener implements View.OnClickListener {
	final AllCityActivity activity;

	AllCityConfirmListener(AllCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
