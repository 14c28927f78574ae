/*
 * Receives messages from request rows and updates the request screen. For each handled request it
 * drops the entry, then either shows the empty view or rebinds the list with a new adapter over
 * the remaining requests.
 */
package com.minelor.kings_empire.activity.friends;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FriendRequestHandler extends Handler {
    final FriendRequestActivity activity;

    FriendRequestHandler(final FriendRequestActivity friendRequestActivity) {
        super();
        this.activity = friendRequestActivity;
    }

    @Override
    public final void handleMessage(final Message message) {
        // what 1 is sent by FriendRequestItemView.onUserActionDone with the FriendInfo as obj.
        switch (message.what) {
            case 1:
                // A request was handled: drop it and rebuild the list
                this.activity.requests.remove((FriendInfo) message.obj);
                if (this.activity.requests.size() == 0) {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    this.activity.requestList.setVisibility(View.INVISIBLE);
                    // The break skips rebuilding the adapter when no request is left.
                    break;
                }
                this.activity.requestList.setVisibility(View.VISIBLE);
                final FriendRequestAdapter adapter = new FriendRequestAdapter(this.activity, this.activity.requests, this);
                this.activity.requestList.setAdapter(adapter);
                break;
        }
        super.handleMessage(message);
    }
}
