/*
 * Click listener that dismisses its target. ItemUseDialog.create passes the same dialog for both
 * arguments, so the close button closes its own dialog.
 */
package com.minelor.kings_empire.activity.items;

import android.view.View;

final class DismissListener implements View.OnClickListener {
	
	final ItemUseDialog dialog;
	private final ItemUseDialog target;
	
	DismissListener(
			ItemUseDialog dialog,
			ItemUseDialog target) {
		this.dialog = dialog;
		this.target = target;
	}

	@Override
	public final void onClick(View arg0) {
		target.dismiss();
	}
}
