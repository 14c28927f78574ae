/*
 * Click handler for the login dialog's confirm button. It shows the session key in the account
 * field, closes the dialog, resets and reloads the account list, then marks the account evaluated
 * and saves it.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.utils.AppUtils;

final class ConfirmClickListener implements View.OnClickListener {

	final MainGameActivity activity;

	ConfirmClickListener(MainGameActivity mainGameActivity) {
		this.activity = mainGameActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.accountText.setText(AppUtils.getSessionKey());
		this.activity.loginDialog.dismiss();
		this.activity.clearAccountState();
		this.activity.refreshAccountList();
		// evaluated is set before the save, so the stored account carries it.
		this.activity.account.evaluated = 1;
		GameDatabase.getInstance().saveAccount(this.activity.account, true);
	}
}
