/*
 * Re-enables the send button that the send click disabled; being a view change, it must run on the
 * UI thread.
 */
package com.minelor.kings_empire.activity.mails;

final class MailSendRetryEnabler implements Runnable {
    public final void run() {
        activity.sendButton.setEnabled(true);
    }

    final MailSendActivity activity;

    MailSendRetryEnabler(MailSendActivity activity) {
        this.activity = activity;
    }
}
