/*
 * Default cancel-button action for prompts built with the cancel type: it dismisses the dialog
 * until setCancelListener replaces it.
 */
package com.minelor.kings_empire.utils;

import android.view.View;

final class PromptCancelDismissListener implements View.OnClickListener {
	private final CustomDialog dialog;
	final CustomDialog outer;

	PromptCancelDismissListener(CustomDialog outer, CustomDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
