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
		activity.scrollView.scrollBy(0, 3);
		// Reposting stops only when the offset is exactly 410. Any other position schedules
		// another step.
		if (activity.scrollView.getScrollY() == 410)
			Thread.currentThread().interrupt();
		else
			activity.handler.postDelayed(this, 150);
	}
}
