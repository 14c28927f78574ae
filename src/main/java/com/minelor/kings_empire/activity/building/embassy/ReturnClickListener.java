/*
 * Holds the member activity given at construction and, on any click, passes it to ScreenAdapter to
 * close.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

/**
 * Closes the member list with ScreenAdapter.finishWithSlide.
 */
final class ReturnClickListener implements View.OnClickListener {
	final BuildingEmbassyMemberActivity activity;

	ReturnClickListener(BuildingEmbassyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ScreenAdapter.finishWithSlide(activity);
	}
}
