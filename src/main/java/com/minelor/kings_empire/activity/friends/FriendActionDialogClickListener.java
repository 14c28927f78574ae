/*
 * Confirm-button handler for removing a friend: it queues the removal by the friend's player id
 * with the action dialog as callback, then closes the confirmation.
 */
package com.minelor.kings_empire.activity.friends;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class FriendActionDialogClickListener implements View.OnClickListener {
    final FriendActionDialog dialog;

    FriendActionDialogClickListener(final FriendActionDialog friendActionDialog) {
        this.dialog = friendActionDialog;
    }

    @Override
    public final void onClick(final View view) {
        ActionQueue.getInstance().add(this.dialog.friend.getPlayerId(), this.dialog);
        // confirmDialog is set in FriendActionDialog.onTouch before this listener can be reached.
        this.dialog.confirmDialog.dismiss();
    }
}
