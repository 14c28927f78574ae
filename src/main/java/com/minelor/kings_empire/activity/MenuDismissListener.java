/*
 * Dismiss listener that calls setButtonEnabled(true) on the held RegionTileMenuView whenever a
 * dialog closes, so all of its menu buttons work again.
 */
package com.minelor.kings_empire.activity;

import android.content.DialogInterface;

final class MenuDismissListener implements DialogInterface.OnDismissListener {
	final RegionTileMenuView menu;

	MenuDismissListener(RegionTileMenuView menu) {
		this.menu = menu;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		menu.setButtonEnabled(true);
	}
}
