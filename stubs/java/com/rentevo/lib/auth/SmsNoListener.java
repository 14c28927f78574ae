// Stand-in for the publisher library's "no" button of the AuthView SMS panel.
package com.rentevo.lib.auth;

import android.view.View;

final class SmsNoListener implements View.OnClickListener {

    final AuthView parent;

    SmsNoListener(final AuthView parent) {
        this.parent = parent;
    }

    /** Closes the SMS panel. */
    @Override
    public void onClick(final View v) {
        parent.findViewById(AuthView.SMS_VIEW_ID).setVisibility(View.INVISIBLE);
    }
}
