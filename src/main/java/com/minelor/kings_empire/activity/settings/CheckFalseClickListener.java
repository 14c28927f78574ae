/*
 * Button handler for the terms dialog: it unchecks the register dialog's agree box, then dismisses
 * the terms dialog, so this path leaves agreement off.
 */
package com.minelor.kings_empire.activity.settings;

import android.view.View;

final class CheckFalseClickListener implements View.OnClickListener {
	final RegisterDialog agreementPanel;
	private final TermsDialog dialog;

	CheckFalseClickListener( RegisterDialog agreementPanel,TermsDialog dialog) {
		this.agreementPanel = agreementPanel;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		agreementPanel.agreeCheck.setChecked(false);
		this.dialog.dismiss();
	}
}
