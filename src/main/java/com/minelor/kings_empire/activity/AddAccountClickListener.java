/*
 * Click handler that closes the given dialog and then opens the system Add Account settings
 * screen. Any exception thrown while doing so is shown to the user as a long toast.
 */
package com.minelor.kings_empire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.minelor.kings_empire.utils.CustomDialog;

final class AddAccountClickListener implements View.OnClickListener {
	final MainGameActivity activity;
	private final CustomDialog dialog;
	AddAccountClickListener(MainGameActivity mainGameActivity, CustomDialog customDialog) {
		activity = mainGameActivity;
		dialog = customDialog;
	}

	@Override
	public final void onClick(View view) {
		try {
			dialog.dismiss();
			activity.startActivity(new Intent("android.settings.ADD_ACCOUNT_SETTINGS"));
		} catch (Exception e) {
			Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
