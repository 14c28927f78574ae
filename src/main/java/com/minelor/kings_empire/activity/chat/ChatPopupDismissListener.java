/*
 * When the popup closes, clears the highlight on every cached row and resets the activity's
 * selectedPosition to -1, so rows drawn later also come out unhighlighted.
 */
package com.minelor.kings_empire.activity.chat;

import android.content.DialogInterface;

final class ChatPopupDismissListener implements DialogInterface.OnDismissListener {

    final ChatActivity chatActivity;

    ChatPopupDismissListener(ChatActivity activity) {
        chatActivity = activity;
    }

    public final void onDismiss(DialogInterface dialoginterface) {
        for (int i = 0; i < chatActivity.chatAdapter.getCount(); i++) {
            ChatItemView chatitemview = (ChatItemView) chatActivity.chatAdapter.getItem(i);
            // Positions never drawn have no cached row.
            if (chatitemview != null) chatitemview.unhighlight();
        }
        chatActivity.selectedPosition = -1;
    }
}
