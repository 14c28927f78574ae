package com.minelor.kings_empire.activity.settings;

import android.view.View;

import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.db.GameDatabase;

/**
 * Marks the first stored account with evaluated 1 (rated) before opening the store page.
 */
final class ResetDataClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	ResetDataClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Any failure, including an empty account list, is swallowed, and the store page still opens.
		try {
			Account account = (Account) GameDatabase.getInstance().getAccounts().get(0);
			account.evaluated = 1;
			GameDatabase.getInstance().saveAccount(account, true);
		} catch (Exception ex) {
		}
		SettingsActivity.openStorePage(activity);
	}
}
