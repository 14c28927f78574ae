// Stand-in for the publisher library's confirm button of the AuthView message panel.
package com.rentevo.lib.auth;

import android.view.View;

final class MessageConfirmListener implements View.OnClickListener {

    final AuthView parent;

    MessageConfirmListener(final AuthView parent) {
        this.parent = parent;
    }

    /** Closes the message panel. */
    @Override
    public void onClick(final View v) {
        parent.findViewById(AuthView.MESSAGE_VIEW_ID).setVisibility(View.INVISIBLE);
    }
}
