/*
 * Handles a tap that removes the account in the second slot. It resets the slot's button to a
 * yellow "add new account" button, hides its delete button, deletes accounts.get(1) from
 * GameDatabase, closes the dialog and rebuilds the account list, then clears the current player's
 * server and sends the push intent.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.db.GameDatabase;

final class AccountSlotTwoClickListener implements View.OnClickListener {
	final MainLoginActivity activity;
	
	AccountSlotTwoClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onClick(View v) {
    	activity.accountButton2.setBackgroundResource(R.drawable.yellow_button);
    	activity.accountButton2.setText(activity.getResources().getString(R.string.add_new_account));
    	activity.deleteButton2.setVisibility(View.GONE);
    	// Slot two maps to index 1, so activity.accounts must hold at least two entries.
    	Account accountEntry2 = activity.accounts.get(1);
    	GameDatabase.getInstance().deleteAccount(accountEntry2);
    	activity.dialog.dismiss();
    	activity.showAccountList();

    	// The server is cleared before sendPushIntent runs.
    	PlayerAccount.getCurrent().setServer("");
    	MainLoginActivity.sendPushIntent(activity);  
    
    }
}
