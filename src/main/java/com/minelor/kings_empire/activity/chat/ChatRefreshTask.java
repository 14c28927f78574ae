/*
 * Timer task that forwards each run to the activity's onRefreshTick. Under java.util.Timer, that
 * call runs on the timer thread, not the UI thread.
 */
package com.minelor.kings_empire.activity.chat;

import java.util.TimerTask;

///***************************************
/// 聊天刷新任务
///***************************************
final class ChatRefreshTask
    extends TimerTask {

    final ChatActivity chatActivity;

    ChatRefreshTask(ChatActivity activity) {
        chatActivity = activity;
    }

    public final void run() {
        chatActivity.onRefreshTick();
    }
}
