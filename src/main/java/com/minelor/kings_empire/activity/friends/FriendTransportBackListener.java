/*
 * Back-button listener for the friend transport screen; it closes that screen through
 * ScreenAdapter.finishWithSlide.
 */
package com.minelor.kings_empire.activity.friends;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class FriendTransportBackListener implements View.OnClickListener {
    final FriendTransportActivity activity;

    FriendTransportBackListener(final FriendTransportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ScreenAdapter.finishWithSlide(this.activity);
    }
}
