/*
 * Updates the chat screen's views in response to numbered messages: 0 moves the focused page
 * indicator, 1 locks the input box during the resend countdown, and 2 unlocks it. Posting messages
 * here runs these view changes on this handler's looper thread.
 */
package com.minelor.kings_empire.activity.chat;

import android.os.Handler;
import android.os.Message;

import com.rentevo.kingsempire.google.R;

///**********************************
/// 聊天的handler，处理通知更新事件
///***********************************
final class ChatHandler extends Handler {

    final ChatActivity chatActivity;

    ChatHandler(ChatActivity activity) {
        chatActivity = activity;
    }

    public final void handleMessage(Message message) {
        int index = 0;
        switch (message.what) {
            default:
                break;

            // 刷新聊天页码
            case 0:
                // arg1 names the focused page. For example, with four indicators and arg1 equal to
                // 2, indicator 2 gets the focused image and 0, 1 and 3 get the plain one. An arg1
                // outside the range leaves no indicator focused.
                for (index = 0; index < ChatActivity.pageIndicators.length; index++) {
                    if (index == message.arg1)
                        ChatActivity.pageIndicators[index].setImageResource(R.drawable.page_indicator_focused);
                    else
                        ChatActivity.pageIndicators[index].setImageResource(R.drawable.page_indicator);
                }

                break;

            // 发送消息后倒计时期间等待显示状态
            case 1:
                chatActivity.chatInput.setText("");
                // The hint is formatted with pendingRefreshTicks as it reads at this moment, so
                // the number shown changes only when another message 1 arrives.
                chatActivity.chatInput.setHint(String.format(chatActivity.getString(R.string.send_chat_again), new Object[]{Integer.valueOf(chatActivity.pendingRefreshTicks)}));
                chatActivity.chatInput.setEnabled(false);
                break;

            // 倒计时结束后恢复状态
            case 2:
                chatActivity.chatInput.setHint(chatActivity.getString(R.string.character_limit));
                chatActivity.chatInput.setEnabled(true);
                break;
        }
        super.handleMessage(message);
    }
}
