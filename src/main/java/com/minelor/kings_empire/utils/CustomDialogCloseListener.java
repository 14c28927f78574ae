/*
 * Dismisses the item info dialog when its close button is clicked; setupInfo passes that same
 * dialog as both arguments.
 */
package com.minelor.kings_empire.utils;

import android.view.View;

final class CustomDialogCloseListener implements View.OnClickListener {

	private final CustomDialog dialog;
	final CustomDialog outer;

	CustomDialogCloseListener(CustomDialog outer, CustomDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
