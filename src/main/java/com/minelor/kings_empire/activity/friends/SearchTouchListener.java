package com.minelor.kings_empire.activity.friends;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the result list closes the keyboard; the touch still scrolls the list.
 */
final class SearchTouchListener implements View.OnTouchListener {
	final SearchFriendActivity activity;

	SearchTouchListener(SearchFriendActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		activity.hideKeyboard();
		return false;
	}
}
