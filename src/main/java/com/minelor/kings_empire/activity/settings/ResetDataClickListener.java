package com.minelor.kings_empire.activity.settings;

import android.view.View;

import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.db.GameDatabase;

/**
 * Marks the first stored account with unusedCount 1 before resetting data.
 */
final class ResetDataClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	ResetDataClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Any failure, including an empty account list, is swallowed, and resetData still runs.
		try {
			Account account = (Account) GameDatabase.getInstance().getAccounts().get(0);
			account.unusedCount = 1;
			GameDatabase.getInstance().saveAccount(account, true);
		} catch (Exception ex) {
		}
		activity.resetData();
	}
}
