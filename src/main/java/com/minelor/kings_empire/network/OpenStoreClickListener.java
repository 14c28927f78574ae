/*
 * Click handler that dismisses its dialog and then starts the store screen from the current
 * activity.
 */
package com.minelor.kings_empire.network;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.store.StoreActivity;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;

final class OpenStoreClickListener implements View.OnClickListener {
    final ServerRequest owner;
    private final CustomDialog dialog;
    
    OpenStoreClickListener(final ServerRequest owner, final CustomDialog dialog__) {
        this.owner = owner;
        this.dialog = dialog__;
    }
    
    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        final Intent intent = new Intent();
        // The buy_res extra, whose value repeats its name, is the only data passed to
        // StoreActivity. handleResponse attaches this listener to the prompt built from
        // increased_resources.
        intent.putExtra("buy_res", "buy_res");
        intent.setClass(AppUtils.currentActivity, StoreActivity.class);
        AppUtils.currentActivity.startActivity(intent);
    }
}
