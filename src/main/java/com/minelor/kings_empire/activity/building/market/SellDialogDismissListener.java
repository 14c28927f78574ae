/*
 * Re-enables the item's sell button whenever its sell dialog closes, undoing the disable done when
 * the launcher opened it.
 */
package com.minelor.kings_empire.activity.building.market;

import android.content.DialogInterface;

final class SellDialogDismissListener implements
		DialogInterface.OnDismissListener {
	final SellDialogLauncher launcher;

	SellDialogDismissListener(SellDialogLauncher pLauncher) {
		launcher = pLauncher;
	}

	@Override
	public final void onDismiss(DialogInterface pArg0) {
		launcher.owner.sellButton.setEnabled(true);
	}
}
