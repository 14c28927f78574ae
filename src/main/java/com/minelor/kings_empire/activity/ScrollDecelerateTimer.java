/*
 * Count-down timer that slides the bottom bar's scroll view toward expandedWidth every 20 ms after
 * a drag, never past it. It sets the position exactly to expandedWidth when its time runs out.
 */
package com.minelor.kings_empire.activity;

import android.os.CountDownTimer;

final class ScrollDecelerateTimer extends CountDownTimer {
	private final float velocity;
	private final float offset;
	private final float deceleration;
	final ScrollTouchListener outer;

	ScrollDecelerateTimer(ScrollTouchListener scrollTouchListener,
			long millisInFuture, float velocity, float offset,
			float deceleration) {
		super(millisInFuture, 20L);
		outer = scrollTouchListener;
		this.velocity = velocity;
		this.offset = offset;
		this.deceleration = deceleration;
	}

	@Override
	public final void onFinish() {
		outer.bar.scrollView.scrollTo(outer.bar.expandedWidth, 0);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// A tick with no elapsed time is skipped; t is scrollDurationMs minus millisUntilFinished.
		if (millisUntilFinished != (long) outer.bar.scrollDurationMs) {
			// The position is velocity*t/2 + |offset| + deceleration*t*t/2. For example, velocity
			// 0.5, offset 100, deceleration 0.001 and t 100 give 25+100+5 = 130.
			int scrollX = (int) (velocity * (float) (outer.bar.scrollDurationMs - millisUntilFinished) / 2F
					+ Math.abs(offset) + deceleration
					* (float) (outer.bar.scrollDurationMs - millisUntilFinished) * (float) (outer.bar.scrollDurationMs - millisUntilFinished)
					/ 2F);
			// Values past expandedWidth are clamped, so a late tick cannot overshoot the open
			// position.
			if (scrollX <= outer.bar.expandedWidth)
				outer.bar.scrollView.scrollTo(scrollX, 0);
			else
				outer.bar.scrollView.scrollTo(outer.bar.expandedWidth, 0);
		}
	}
}
