package com.minelor.kings_empire.activity.friends;

/**
 * Wraps updateTravelTime in a Runnable so it can be posted to run later.
 */
final class FriendTransportRefreshTask implements Runnable {
    final FriendTransportActivity activity;

    FriendTransportRefreshTask(final FriendTransportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FriendTransportActivity.updateTravelTime(this.activity);
    }
}
