/*
 * Closes the target info activity on click, and picks the exit transition by whether the activity
 * recorded where it was opened from.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class MapTargetActionClickListener implements View.OnClickListener {
	final MapTargetInfoActivity activity;

	MapTargetActionClickListener(MapTargetInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		
		// A null or empty comeFrom uses the push-up exit, and any other value slides out.
		if (activity.comeFrom==null || activity.comeFrom.equals("")) {
			ScreenAdapter.finishWithPushUp(this.activity);
		} else {
			ScreenAdapter.finishWithSlide(this.activity);
		}
		
	}
	
}
