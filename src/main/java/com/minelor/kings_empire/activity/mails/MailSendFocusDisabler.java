/*
 * On any touch of its view, hides the emoji panel and disables the face button; returning false
 * lets the view handle the touch as usual.
 */
package com.minelor.kings_empire.activity.mails;

import android.view.MotionEvent;
import android.view.View;

final class MailSendFocusDisabler implements android.view.View.OnTouchListener {
    public final boolean onTouch(View v, MotionEvent event) {
        activity.hideEmojiPanel();
        activity.faceButton.setEnabled(false);
        return false;
    }

    final MailSendActivity activity;

    MailSendFocusDisabler(MailSendActivity activity) {
        this.activity = activity;
    }
}
