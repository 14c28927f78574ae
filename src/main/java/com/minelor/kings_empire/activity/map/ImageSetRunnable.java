/*
 * Sets a drawable on a soldier grid item's icon view as a Runnable, so the view change can be
 * queued and run later.
 */
package com.minelor.kings_empire.activity.map;

import android.graphics.drawable.Drawable;

final class ImageSetRunnable implements Runnable {
	final SoldierGridItemView item;
	private final Drawable drawable;

	ImageSetRunnable(SoldierGridItemView view, Drawable drawable2) {
		item = view;
		drawable = drawable2;
	}

	@Override
	public final void run() {
		item.iconView.setImageDrawable(this.drawable);
	}
}
