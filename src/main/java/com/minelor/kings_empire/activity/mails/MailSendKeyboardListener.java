/*
 * On click, hands the activity to ScreenAdapter.finishWithPushUp; the clicked view itself is
 * ignored.
 */
package com.minelor.kings_empire.activity.mails;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class MailSendKeyboardListener implements android.view.View.OnClickListener {
    public final void onClick(View v) {
        ScreenAdapter.finishWithPushUp(activity);
    }

    final MailSendActivity activity;

    MailSendKeyboardListener(MailSendActivity activity) {
        this.activity = activity;
    }
}
