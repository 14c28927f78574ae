/*
 * Sets the item button's background to the drawable given at construction when run, so the change
 * can be queued as a Runnable.
 */
package com.minelor.kings_empire.activity.map;

import android.graphics.drawable.Drawable;

final class TargetInfoBackgroundTask implements Runnable {
	final TargetInfoListSecondItem item;

	private final Drawable drawable;

	TargetInfoBackgroundTask(TargetInfoListSecondItem item,Drawable drawable) {
		this.item=item;
		this.drawable=drawable;
	}

	@Override
	public final void run() {
		this.item.itemButton.setBackgroundDrawable(this.drawable);
	}
	
}
