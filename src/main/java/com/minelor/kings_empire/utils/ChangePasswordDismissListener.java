/*
 * Dismisses the change-password dialog when its close button is clicked; both constructor
 * arguments receive that same dialog.
 */
package com.minelor.kings_empire.utils;

import android.view.View;

 // 类:dialog的关闭监听器
final class ChangePasswordDismissListener implements View.OnClickListener {
	private final CustomDialog dialog;
	final CustomDialog outer;

	ChangePasswordDismissListener(CustomDialog outer, CustomDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
