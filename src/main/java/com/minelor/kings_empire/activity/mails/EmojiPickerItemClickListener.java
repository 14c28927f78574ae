/*
 * Handles a tap on an emoji picker cell: it reads the cell's emoji, converts it through
 * EmojiTextFormatter, and appends the result to the send screen's content field.
 */
package com.minelor.kings_empire.activity.mails;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

import com.minelor.kings_empire.activity.chat.EmojiView;
import com.minelor.kings_empire.chat.EmojiTextFormatter;

final class EmojiPickerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String emoji = ((EmojiView) view).getEmoji();
        SpannableStringBuilder builder = EmojiTextFormatter.toEmojiText(emoji);
        // A null conversion appends nothing, so the content stays as it was.
        if (null != builder)
            activity.contentEdit.append(builder);
    }

    final MailSendActivity activity;

    EmojiPickerItemClickListener(MailSendActivity activity) {
        this.activity = activity;
    }
}
