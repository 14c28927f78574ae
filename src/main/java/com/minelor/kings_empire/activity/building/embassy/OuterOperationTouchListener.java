package com.minelor.kings_empire.activity.building.embassy;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims an operation button while it is pressed. The touch is not consumed, so the click still runs.
 */
final class OuterOperationTouchListener implements View.OnTouchListener {
	final EmbassyLeaderView leaderView;

	OuterOperationTouchListener(EmbassyLeaderView leaderView) {
		this.leaderView = leaderView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setAlpha(0.6f);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setAlpha(1f);
		}
		return false;
	}
}
