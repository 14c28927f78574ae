package com.minelor.kings_empire.activity.settings;

/**
 * Scrolls the developer screen by 3 px every 150 ms, about 20 px a second.
 */
final class AutoScrollRunnable implements Runnable {
	final SettingDeveloperActivity activity;

	AutoScrollRunnable(SettingDeveloperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int before = activity.scrollView.getScrollY();
		activity.scrollView.scrollBy(0, 3);
		// Reposting stops once the offset reaches 410 or the laid-out view can scroll no further.
		// Any other position, or a view not yet laid out, schedules another step.
		int after = activity.scrollView.getScrollY();
		if (after >= 410 || (after == before && activity.scrollView.getHeight() > 0))
			Thread.currentThread().interrupt();
		else
			activity.handler.postDelayed(this, 150);
	}
}
