/*
 * Enables the send button only when both the receiver and subject fields hold text after trimming;
 * the content field plays no part. It reads both fields from the activity on each change, so it
 * gives the same result whichever field it watches.
 */
package com.minelor.kings_empire.activity.mails;

import android.text.Editable;
import android.text.TextWatcher;

final class MailReceiverTextWatcher implements android.text.TextWatcher {
    public final void afterTextChanged(Editable s) {
        String receiver = activity.receiverEdit.getText().toString().trim();
        String subject = activity.subjectEdit.getText().toString().trim();
        if (receiver.length() > 0 && subject.length() > 0) {
            activity.sendButton.setEnabled(true);
            return;
        } else {
            activity.sendButton.setEnabled(false);
            return;
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    final MailSendActivity activity;

    MailReceiverTextWatcher(MailSendActivity activity) {
        this.activity = activity;
    }
}
