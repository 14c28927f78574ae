/*
 * Handles a tap that removes the account in the third slot. It resets the slot's button to a
 * yellow "add new account" button, hides its delete button, deletes accounts.get(2) from
 * GameDatabase and closes the dialog, then sends the push intent, clears the current player's
 * server and rebuilds the account list.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.utils.ScreenAdapter;

final class AccountSlotThreeClickListener implements View.OnClickListener {
	final MainLoginActivity activity;
	
	AccountSlotThreeClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
    	activity.accountButton3.setBackgroundResource(R.drawable.yellow_button);
    	// The label goes through setAutoFitText with a toDp(26) size, where slots one and two use
    	// plain setText.
    	activity.accountButton3.setAutoFitText(activity.getResources().getString(R.string.add_new_account), 
    											 ScreenAdapter.toDp(26));
    	activity.deleteButton3.setVisibility(View.GONE);
    	// Slot three maps to index 2, so activity.accounts must hold at least three entries.
    	Account accountEntry3 = activity.accounts.get(2);
    	GameDatabase.getInstance().deleteAccount(accountEntry3);
    	activity.dialog.dismiss();
    	// Unlike slots one and two, sendPushIntent runs before the server is cleared and before
    	// the list is shown.
    	MainLoginActivity.sendPushIntent(activity);
    	PlayerAccount.getCurrent().setServer("");
    	activity.showAccountList();    
    }
}
