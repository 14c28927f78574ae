/*
 * Keeps MailSendActivity's send button enabled only while both the receiver and subject fields
 * hold non-whitespace text, rechecking both fields after any edit so the same watcher can be
 * attached to either one; the before and on-change callbacks do nothing.
 */
package com.minelor.kings_empire.activity.mails;

import android.text.Editable;
import android.text.TextWatcher;

final class MailSendTextWatcher implements TextWatcher {
	final MailSendActivity activity;

	MailSendTextWatcher(final MailSendActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		if (activity.receiverEdit.getText().toString().trim().length() > 0
				&& activity.subjectEdit.getText().toString().trim().length() > 0) {
			activity.sendButton.setEnabled(true);
		} else {
			activity.sendButton.setEnabled(false);
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
