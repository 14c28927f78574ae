/*
 * Puts a downloaded drawable on a row's icon; didFinishedDownImage posts it with runOnUiThread so
 * the ImageView is changed only on the UI thread.
 */
package com.minelor.kings_empire.overview;

import android.graphics.drawable.Drawable;

final class IconUpdateRunnable implements Runnable {
	final EventOverviewView owner;
	private final Drawable icon;

	IconUpdateRunnable(EventOverviewView eventOverviewView, Drawable dr) {
		super();
		owner = eventOverviewView;
		icon = dr;
	}

	@Override
	public final void run() {
		owner.icon.setImageDrawable(icon);
	}
}
