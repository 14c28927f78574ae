/*
 * Sends the composed mail when the send button is tapped: it disables the button, converts the
 * trimmed content to emoji text, queues a messages request, then shows the loading view and hides
 * the button.
 */
package com.minelor.kings_empire.activity.mails;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.minelor.kings_empire.chat.EmojiTextFormatter;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.ActionQueue;

final class MailSendButtonListener implements android.view.View.OnClickListener {
    public final void onClick(View v) {
        // Disabled first, so a second tap cannot queue the same mail twice.
        activity.sendButton.setEnabled(false);
        String subject = activity.subjectEdit.getText().toString().trim();
        String content = activity.contentEdit.getText().toString().trim();
        String receiver = activity.receiverEdit.getText().toString().trim();
        SpannableStringBuilder obj = EmojiTextFormatter.toEmojiText(content);
        int alliance = 0;
        int push = 0;
        // An unchecked push box leaves both flags at 0; a checked one sets push to 1, and alliance
        // to 1 only when defaultFlag is set.
        if (activity.pushCheckBox.isChecked())
            if (activity.defaultFlag) {
                push = 1;
                alliance = 1;
            } else {
                alliance = 0;
                push = 1;
            }
        // With allMember set, the mail is queued for that value with argument 2 and the computed
        // alliance flag; otherwise it goes to the typed receiver with argument 1 and alliance 0.
        if (activity.allMember != null) {
            ActionQueue.getInstance().add("messages", PlayerAccount.getCurrent().getName(), subject, obj, activity.allMember, 2, push, alliance, activity);
        } else {
            ActionQueue.getInstance().add("messages", PlayerAccount.getCurrent().getName(), subject, obj, receiver, 1, push, 0, activity);
        }
        activity.loadingView.show();
        // INVISIBLE, so the button keeps its layout space.
        activity.sendButton.setVisibility(View.INVISIBLE);
    }

    final MailSendActivity activity;

    MailSendButtonListener(MailSendActivity activity) {
        this.activity = activity;
    }
}
