/*
 * Closes the forget-password dialog: it dismisses the dialog, hides the loading view if one is
 * held, then clears that reference so later calls show no loader.
 */
package com.minelor.kings_empire.utils;

import android.view.View;

final class ForgetPasswordCloseListener implements View.OnClickListener {
	private final CustomDialog dialog;
	final CustomDialog outer;

	ForgetPasswordCloseListener(CustomDialog outer, CustomDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
		if (outer.loadingView != null) {
			outer.loadingView.hide();
		}
		outer.clearLoadingView();
	}
}
