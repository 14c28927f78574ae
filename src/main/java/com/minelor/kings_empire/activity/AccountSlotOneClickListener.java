/*
 * Handles a tap that removes the account in the first slot. It turns the slot's button back into a
 * yellow "add new account" button, hides its delete button, deletes accounts.get(0) from
 * GameDatabase, closes the dialog and rebuilds the account list, then clears the current player's
 * server and sends the push intent.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.db.GameDatabase;

final class AccountSlotOneClickListener implements View.OnClickListener {
	final MainLoginActivity activity;
	
	AccountSlotOneClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onClick(View v) {
    	activity.accountButton1.setBackgroundResource(R.drawable.yellow_button);
    	activity.accountButton1.setText(activity.getResources().getString(R.string.add_new_account));
    	activity.deleteButton1.setVisibility(View.GONE);
    	// The first slot always maps to index 0, so activity.accounts must hold an entry there
    	// when the tap arrives.
    	Account accountEntry1 = activity.accounts.get(0);
    	GameDatabase.getInstance().deleteAccount(accountEntry1);
    	activity.dialog.dismiss();
    	activity.showAccountList();

    	// The server is cleared before sendPushIntent runs.
    	PlayerAccount.getCurrent().setServer("");
    	MainLoginActivity.sendPushIntent(activity);
    }
}
