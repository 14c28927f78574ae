/*
 * Count-down timer that slides the bottom bar's scroll view toward closed after a drag. It then
 * smooth-scrolls to 0 when its time runs out.
 */
package com.minelor.kings_empire.activity;

import android.os.CountDownTimer;

final class ScrollBounceTimer extends CountDownTimer {

	private final float velocity;
	private final float offset;
	private final float deceleration;
	final ScrollTouchListener outer;

	ScrollBounceTimer(ScrollTouchListener scrollTouchListener,
			long millisInFuture, float velocity, float offset,
			float deceleration) {
		// Ticks every 20 ms for millisInFuture ms; the listener passes the bar's scrollDurationMs
		// as that length.
		super(millisInFuture, 20L);
		outer = scrollTouchListener;
		this.velocity = velocity;
		this.offset = offset;
		this.deceleration = deceleration;
	}

	@Override
	public final void onFinish() {
		outer.bar.scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * The position is expandedWidth - |offset| - velocity*t/2 - deceleration*t*t/2. For example,
	 * width 400, offset -100, velocity 0.5, deceleration 0.001 and t 100 give 400-100-25-5 = 270.
	 */
	@Override
	public final void onTick(long millisUntilFinished) {
		// t is scrollDurationMs minus millisUntilFinished, the ms elapsed since the start.
		outer.bar.scrollView.scrollTo(
				(int) (-this.velocity / 2F
						* (float) (outer.bar.scrollDurationMs - millisUntilFinished)
						- Math.abs(offset) + (float) outer.bar.expandedWidth - this.deceleration
						* (float) (outer.bar.scrollDurationMs - millisUntilFinished)
						* (float) (outer.bar.scrollDurationMs - millisUntilFinished) / 2F), 0);
	}
}
