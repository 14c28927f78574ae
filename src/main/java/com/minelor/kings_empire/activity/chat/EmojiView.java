/*
 * Builds one emoji grid cell: inflates and scales its layout, then setEmoji keeps the raw emoji
 * string and shows its formatted text. getEmoji hands that raw string back to the click listener.
 */
package com.minelor.kings_empire.activity.chat;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.chat.EmojiTextFormatter;
import com.minelor.kings_empire.utils.ScreenAdapter;

///***************************************
/// 表情View
///***************************************
public final class EmojiView extends RelativeLayout {

    public EmojiView(Context context1) {
        super(context1);
        context = context1;
        View view = LayoutInflater.from(context1).inflate(R.layout.emoji_grid_view, this);

        // 缩放该group内的所有view
        ScreenAdapter.scaleGroup((ViewGroup) view);

        emojiText =  (TextView) view.findViewById(R.id.emoji_image);
    }

    public final String getEmoji() {
        // Returns null until setEmoji has been called.
        if (emoji != null)
        {
            return emoji;
        }
        else {
            return null;
        }
    }

    public final void setEmoji(String s) {
        Context context1 = context;
        SpannableStringBuilder spannablestringbuilder = EmojiTextFormatter.toEmojiText(s);
        // The raw string is kept, not the spans, because the click listener converts it again and
        // stores it in the database.
        emoji = s;
        //设置表情内容
        emojiText.setText(spannablestringbuilder);
    }

    // 表情TextView
    private TextView emojiText;

    private Context context;
    private String emoji;
}
