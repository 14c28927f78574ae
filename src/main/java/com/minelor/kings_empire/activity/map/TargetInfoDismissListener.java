/*
 * When the attached dialog is dismissed, calls the item's static clearDialogShowing helper with
 * that item.
 */
package com.minelor.kings_empire.activity.map;

import android.content.DialogInterface;

final class TargetInfoDismissListener implements DialogInterface.OnDismissListener {
	final TargetInfoListSecondItem item;

	TargetInfoDismissListener(TargetInfoListSecondItem item) {
		this.item=item;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		TargetInfoListSecondItem.clearDialogShowing(this.item);
	}
	
}
