/*
 * Shows an alert that asks the user to agree to the terms; it runs when the overlay over the agree
 * button is tapped. The dialog has only an OK button.
 */
package com.rentevo.lib.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

final class TermsDialogListener implements View.OnClickListener {
	private final Context context;
	final AuthView parent;

	TermsDialogListener(final AuthView v, final Context context) {
		super();

		this.parent = v;
		this.context = context;
	}

	@Override
	public final void onClick(final View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("약관 동의");
		builder.setMessage("개인정보 수집 및 이용안내에 동의해 주세요");

		// Positive
		builder.setPositiveButton("OK", new DialogOkListener(this));

		final AlertDialog alert = builder.create();
		// Without this, the back key or a tap outside could also close the dialog; with it, OK is
		// the only way out.
		alert.setCancelable(false);
		alert.show();
	}
}
