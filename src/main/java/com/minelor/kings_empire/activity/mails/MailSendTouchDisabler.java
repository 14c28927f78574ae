/*
 * Works like the focus disabler: any touch hides the emoji panel and disables the face button, and
 * returning false passes the event on to the view.
 */
package com.minelor.kings_empire.activity.mails;

import android.view.MotionEvent;
import android.view.View;

final class MailSendTouchDisabler implements android.view.View.OnTouchListener {
    public final boolean onTouch(View v, MotionEvent event) {
        activity.hideEmojiPanel();
        activity.faceButton.setEnabled(false);
        return false;
    }

    final MailSendActivity activity;

    MailSendTouchDisabler(MailSendActivity activity) {
        this.activity = activity;
    }
}
