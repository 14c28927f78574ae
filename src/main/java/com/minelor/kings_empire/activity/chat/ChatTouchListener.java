/*
 * Hides the keyboard whenever the view it is attached to is touched. Returning false leaves the
 * touch to that view, so scrolling and taps still work.
 */
package com.minelor.kings_empire.activity.chat;

import android.view.MotionEvent;
import android.view.View;

///***************************************
/// 聊天触摸监听
///***************************************
final class ChatTouchListener implements View.OnTouchListener{

    final ChatActivity chatActivity;

    ChatTouchListener(ChatActivity activity) {
        chatActivity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        chatActivity.hideKeyboard();
        return false;
    }
}
