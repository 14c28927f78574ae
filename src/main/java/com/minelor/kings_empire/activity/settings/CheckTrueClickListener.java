/*
 * Button handler that sets the register dialog's agree box to checked and then dismisses the given
 * terms dialog. It is the counterpart of CheckFalseClickListener.
 */
package com.minelor.kings_empire.activity.settings;

import android.view.View;

final class CheckTrueClickListener implements View.OnClickListener {
	private final TermsDialog dialog;
	final RegisterDialog agreementPanel;

	CheckTrueClickListener(RegisterDialog agreementPanel,TermsDialog dialog) {
		this.agreementPanel = agreementPanel;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		agreementPanel.agreeCheck.setChecked(true);
		dialog.dismiss();
	}
}
