/*
 * OK handler for the terms dialog. It does nothing itself, because AlertDialog closes on its own
 * when one of its buttons is pressed.
 */
package com.rentevo.lib.auth;

import android.content.DialogInterface;

final class DialogOkListener implements android.content.DialogInterface.OnClickListener {
	final TermsDialogListener parent;

	DialogOkListener(final TermsDialogListener listener) {
		super();

		this.parent = listener;
	}

	@Override
	public final void onClick(final DialogInterface arg0, final int arg1) { }
}
