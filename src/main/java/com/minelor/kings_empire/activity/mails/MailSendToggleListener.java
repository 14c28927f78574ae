/*
 * Toggles the emoji panel on click: it shows the panel when inEmojiPanel is false and hides it
 * otherwise; this listener reads the flag but never sets it.
 */
package com.minelor.kings_empire.activity.mails;

import android.view.View;

final class MailSendToggleListener implements android.view.View.OnClickListener {
    public final void onClick(View v) {
        if (!activity.inEmojiPanel) {
            activity.showEmojiPanel();
            return;
        } else {
            activity.hideEmojiPanel();
            return;
        }
    }

    final MailSendActivity activity;

    MailSendToggleListener(MailSendActivity activity) {
        this.activity = activity;
    }
}
