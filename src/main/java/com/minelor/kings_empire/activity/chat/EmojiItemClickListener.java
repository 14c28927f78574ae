/*
 * Handles a tap in the emoji grid. It reads the raw emoji string back from the tapped EmojiView,
 * stores it in the database if it is not there yet, and appends its emoji-formatted text to the
 * end of the chat input.
 */
package com.minelor.kings_empire.activity.chat;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.minelor.kings_empire.chat.EmojiTextFormatter;
import com.minelor.kings_empire.db.GameDatabase;

///***************************************
/// 表情点击监听
///***************************************
final class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity chatActivity;

    EmojiItemClickListener(ChatActivity activity) {
        chatActivity = activity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The clicked view must be an EmojiView, which holds the raw string set by the grid
        // adapter.
        String s = ((EmojiView)view).getEmoji();

        ChatActivity activity = chatActivity;
        SpannableStringBuilder spannablestringbuilder = EmojiTextFormatter.toEmojiText(s);

        // 缓存表情，在输入框显示emoji
        if (!GameDatabase.getInstance().hasChatEmoji(s)) {
            GameDatabase.getInstance().insertChatEmoji(s);
        }

        // Nothing is appended when formatting gives no text, though the emoji has still been
        // stored above.
        if (spannablestringbuilder != null)
        {
            EditText edittext = chatActivity.chatInput;

            edittext.append(spannablestringbuilder);
        }
    }
}
