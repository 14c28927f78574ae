/*
 * Touch listener for the bottom bar's scroll view. On release it turns the drag's scroll distance
 * and duration into a speed and a time, then snaps the bar open or closed by a smooth scroll or
 * one of the two timers. Drag state lives in fields on the bar.
 */
package com.minelor.kings_empire.activity;

import android.view.MotionEvent;
import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class ScrollTouchListener implements View.OnTouchListener {

	final MainGameBottomBar bar;

	ScrollTouchListener(MainGameBottomBar mainGameBottomBar) {
		bar = mainGameBottomBar;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		boolean handled = false;
		// Action codes 0, 2 and 1 are MotionEvent ACTION_DOWN, ACTION_MOVE and ACTION_UP.
		if (event.getAction() == 0) {
			bar.dragOffset = view.getScrollX();
			bar.touchStartY = bar.dragOffset;
			bar.endTime = System.currentTimeMillis();
		} else if (event.getAction() == 2) {
			// firstMove is reset to true on release, so only the first move of each gesture resets
			// the start values.
			if (bar.firstMove) {
				bar.dragOffset = view.getScrollX();
				bar.touchStartY = bar.dragOffset;
				bar.firstMove = false;
				bar.endTime = System.currentTimeMillis();
			}

		} else if (event.getAction() == 1) {
			bar.touchStartX = view.getScrollX();
			bar.startTime = System.currentTimeMillis();
			long elapsed = bar.startTime - bar.endTime;
			float distance = bar.touchStartX - bar.touchStartY;
			// Velocity is twice the average speed in px/ms. For example, 100 px in 200 ms gives
			// 1.0, and expandedWidth 400 then gives 400 ms, capped at 900.
			float velocity = (2F * Math.abs(distance)) / (float) elapsed;
			bar.scrollDurationMs = (int) ((float) bar.expandedWidth / velocity);
			float remaining = bar.expandedWidth - Math.abs(distance);
			if (bar.scrollDurationMs > 900)
				bar.scrollDurationMs = 900;
			float deceleration = (remaining * 2F) / (float) (bar.scrollDurationMs * bar.scrollDurationMs);
			// Snap the bar open or closed depending on where and how far it was dragged
			if ((double) bar.dragOffset < 126D * ScreenAdapter.getScaleX()) {
				if (bar.touchStartX - bar.dragOffset < bar.margin) {
					bar.scrollView.smoothScrollTo(0, 0);
					bar.scrollState = 1;
				} else {
					(new ScrollDecelerateTimer(this, bar.scrollDurationMs,
							velocity, distance, deceleration)).start();
					bar.scrollState = 2;
				}
			} else if ((double) bar.dragOffset < 322D * ScreenAdapter.getScaleX()) {
				if (bar.dragOffset - bar.touchStartX > bar.margin) {
					(new ScrollBounceTimer(this, bar.scrollDurationMs,
							velocity, distance, deceleration)).start();
					bar.scrollState = 1;
				} else {
					bar.scrollView.smoothScrollTo(bar.expandedWidth, 0);
					bar.scrollState = 2;
				}
			}
			bar.updateScrollArrows();
			bar.firstMove = true;
			handled = true;
		}
		return handled;
	}
}
