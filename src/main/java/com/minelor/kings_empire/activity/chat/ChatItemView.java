/*
 * Builds one chat row: inflates and scales the row layout, then setChat stores the message and
 * shows "[sender]:content" with emoji spans, in a color taken from the message status. highlight
 * and unhighlight switch the row background so a reused row can be marked or cleared.
 * getChatMessageId and getChatMsg read the bound message back.
 */
package com.minelor.kings_empire.activity.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.chat.EmojiTextFormatter;
import com.minelor.kings_empire.utils.ScreenAdapter;

///***************************************
/// 聊天信息项视图
///***************************************
public final class ChatItemView extends RelativeLayout {

    public ChatItemView(Context context1) {
        super(context1);
        context = context1;
        View view = LayoutInflater.from(context1).inflate(R.layout.chat_list, this);
        ScreenAdapter.scaleGroup((ViewGroup) view);
        contentView = (TextView) view.findViewById(R.id.chat_content);
        // Captured before any color is set, so a failed status parse can restore the layout's own
        // color, even on a row reused from a message that had a custom color.
        defaultTextColors = contentView.getTextColors();
        itemLayout = findViewById(R.id.chat_list_item);

        contentView.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
    }

    public final void highlight() {
        itemLayout.setBackgroundResource(R.drawable.chat_cell_selected);
    }

    /**
     * Needed for every row that is not selected, since a reused row may still carry the selected
     * background.
     */
    public final void unhighlight() {
        itemLayout.setBackgroundResource(0x106000d);
    }

    public final long getChatMessageId() {
        // -1 means no message has been bound yet.
        return chat == null ? -1L : chat.messageId;
    }

    public final String getChatMsg() {
        // Returns the displayed "[sender]:content" text with surrounding whitespace trimmed, not
        // the raw message content.
        return contentView.getText().toString().trim();
    }

    public final void setChat(ChatMessage chatmessage) {
        chat = chatmessage;
        TextView textview = contentView;
        // For example, sender "Ann" and content "hi" give "[Ann]:hi".
        String s = (new StringBuilder("[")).append(chatmessage.senderName).append("]:").append(chatmessage.content).toString();
        Context context1 = context;
        textview.setText(EmojiTextFormatter.toEmojiText(s));
        try {
            // status is read as a hex color, e.g. 0xFFFF0000 gives "#ffff0000". If parsing fails,
            // the exception is swallowed and the layout's default text color is used.
            contentView.setTextColor(Color.parseColor((new StringBuilder("#")).append(Integer.toHexString(chatmessage.status)).toString()));
        } catch (Exception exception) {
            exception.toString();
            contentView.setTextColor(defaultTextColors);
        }
    }

    // 上下文
    private Context context;
    // 消息内容
    private TextView contentView;
    // 默认文字颜色
    private ColorStateList defaultTextColors;
    // 单条聊天消息数据Bean
    private ChatMessage chat;
    // 视图
    private View itemLayout;
}
