/*
 * Hides the emoji panel when the view it is attached to is touched. Returning false still lets
 * that view take focus and handle the touch as usual.
 */
package com.minelor.kings_empire.activity.chat;

import android.view.MotionEvent;
import android.view.View;

///***************************************
/// 输入框触摸监听
///***************************************
final class InputTouchListener implements View.OnTouchListener{

    final ChatActivity chatActivity;

    InputTouchListener(ChatActivity activity) {
        chatActivity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        // 隐藏表情栏
        chatActivity.hideEmojiPanel();
        return false;
    }
}
