/*
 * Default OK-button action for OK-type prompts: it dismisses the dialog until setOkListener
 * installs a different listener.
 */
package com.minelor.kings_empire.utils;

import android.view.View;

final class PromptOkDismissListener implements View.OnClickListener {
	private final CustomDialog dialog;
	final CustomDialog outer;

	PromptOkDismissListener(CustomDialog outer, CustomDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
