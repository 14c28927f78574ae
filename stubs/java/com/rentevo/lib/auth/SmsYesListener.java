// Stand-in for the publisher library's "yes" button of the AuthView SMS panel.
package com.rentevo.lib.auth;

import android.content.Context;
import android.view.View;

import com.rentevo.lib.drm.DrmTask;

final class SmsYesListener implements View.OnClickListener {

    final AuthView parent;
    private final Context context;

    SmsYesListener(final AuthView parent, final Context context) {
        this.parent = parent;
        this.context = context;
    }

    /** Closes the SMS panel and runs the licence sync again. */
    @Override
    public void onClick(final View v) {
        parent.findViewById(AuthView.SMS_VIEW_ID).setVisibility(View.INVISIBLE);
        final DrmTask task = new DrmTask();
        task.setContext(context);
        task.execute(new String[] { "0" });
    }
}
