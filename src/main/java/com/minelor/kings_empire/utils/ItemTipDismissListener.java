/*
 * Dismisses the double-button dialog from its close button; createDoubleButtonDialog passes that
 * same dialog as both arguments.
 */
package com.minelor.kings_empire.utils;

import android.view.View;

final class ItemTipDismissListener implements View.OnClickListener {
	private final CustomDialog dialog;
	final CustomDialog outer;

	ItemTipDismissListener(CustomDialog outer, CustomDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
