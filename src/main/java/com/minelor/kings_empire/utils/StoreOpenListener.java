/*
 * Confirm-button listener for the buy-gems dialog: dismisses the dialog it was built with, then
 * starts StoreActivity from AppUtils.currentActivity.
 */
package com.minelor.kings_empire.utils;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.store.StoreActivity;

 final class StoreOpenListener implements View.OnClickListener {
 
 	private final CustomDialog dialog;
 
 	StoreOpenListener(final CustomDialog dialog) {
	 this.dialog = dialog;
 	}
 
 	@Override
 	public final void onClick(final View v) {
	 dialog.dismiss();
	 Intent intent = new Intent();
	 intent.setClass(AppUtils.currentActivity, StoreActivity.class);
	 AppUtils.currentActivity.startActivity(intent);
	 }
 }
