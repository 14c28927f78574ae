/*
 * Any touch hides the emoji panel but enables the face button, the reverse of the disablers;
 * returning false leaves the touch to the view.
 */
package com.minelor.kings_empire.activity.mails;

import android.view.MotionEvent;
import android.view.View;

final class MailSendTouchEnabler implements android.view.View.OnTouchListener {
    public final boolean onTouch(View v, MotionEvent event) {
        activity.hideEmojiPanel();
        activity.faceButton.setEnabled(true);
        return false;
    }

    final MailSendActivity activity;

    MailSendTouchEnabler(MailSendActivity activity) {
        this.activity = activity;
    }
}
