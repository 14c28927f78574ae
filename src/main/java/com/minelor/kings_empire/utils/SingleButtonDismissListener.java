/*
 * Dismisses the dialog built by createSingleButtonDialog when its OK button is clicked, unless
 * setOkListener has replaced this listener.
 */
package com.minelor.kings_empire.utils;

import android.view.View;

final class SingleButtonDismissListener implements View.OnClickListener {
	final CustomDialog outer;
	private final CustomDialog dialog;

	SingleButtonDismissListener(CustomDialog outer, CustomDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
