/*
 * Click handler that dismisses its dialog and opens StoreUrls.storeUrl with an ACTION_VIEW intent,
 * so the system picks an app to show it.
 */
package com.minelor.kings_empire.network;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.minelor.kings_empire.b.StoreUrls;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;

final class OpenUrlClickListener implements View.OnClickListener {
    final ServerRequest owner;
    private final CustomDialog dialog;
    
    OpenUrlClickListener(final ServerRequest owner, final CustomDialog dialog__) {
        this.owner = owner;
        this.dialog = dialog__;
    }
    
    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        // handleResponse sets this as the confirm action of the remind_type 5 prompt; that
        // prompt's cancel action is FinishLoginClickListener.
        AppUtils.currentActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StoreUrls.storeUrl)));
    }
}
