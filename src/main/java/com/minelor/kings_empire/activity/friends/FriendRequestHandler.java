package com.minelor.kings_empire.activity.friends;

import android.os.Handler;
import android.os.Message;

/**
 * Built with no Looper argument, so messages are handled on the thread that created it.
 */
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
                    // 0 is VISIBLE and 4 is INVISIBLE.
                    this.activity.emptyView.setVisibility(0);
                    this.activity.requestList.setVisibility(4);
                    break;
                }
                this.activity.requestList.setVisibility(0);
                // A new adapter is built, so every remaining row is rebound.
                final FriendRequestAdapter adapter = new FriendRequestAdapter(this.activity, this.activity.requests, this);
                this.activity.requestList.setAdapter(adapter);
                break;
        }
        super.handleMessage(message);
    }
}
