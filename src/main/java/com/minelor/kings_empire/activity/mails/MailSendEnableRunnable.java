/*
 * Re-enables the activity's send button when run; because it changes a view, it must run on the UI
 * thread.
 */
package com.minelor.kings_empire.activity.mails;

final class MailSendEnableRunnable implements Runnable {
    public final void run() {
        activity.sendButton.setEnabled(true);
    }

    final MailSendActivity activity;

    MailSendEnableRunnable(MailSendActivity activity) {
        this.activity = activity;
    }
}
