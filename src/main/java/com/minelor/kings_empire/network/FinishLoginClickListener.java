/*
 * Click handler that finishes the current activity only when it is the main login screen; on any
 * other screen the click has no effect.
 */
package com.minelor.kings_empire.network;

import android.view.View;

import com.minelor.kings_empire.activity.MainLoginActivity;
import com.minelor.kings_empire.utils.AppUtils;

final class FinishLoginClickListener implements View.OnClickListener {
    final ServerRequest owner;
    
    FinishLoginClickListener(final ServerRequest owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        if (AppUtils.currentActivity instanceof MainLoginActivity) {
            AppUtils.currentActivity.finish();
        }
    }
}
