/*
 * Confirm handler for sending a transport to the target city. When canTransport allows it, it
 * shows the spinner, hides the confirm button and queues the send with the city's position, id and
 * the activity as callback. Otherwise it shows the same cannot-dispatch prompt as the dispatch
 * listener.
 */
package com.minelor.kings_empire.activity.friends;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.CustomDialog;

final class FriendTransportSendListener implements View.OnClickListener {
    final FriendTransportActivity activity;

    FriendTransportSendListener(final FriendTransportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (FriendTransportActivity.canTransport()) {
            this.activity.loadingView.show();
            // The hidden button keeps a second tap from queuing the same transport again.
            this.activity.confirmButton.setVisibility(View.INVISIBLE);
            ActionQueue.getInstance().add(this.activity.targetCity.posX, this.activity.targetCity.posY, this.activity.targetCity.cityId, this.activity);
        } else {
            CustomDialog.createPromptDialog(this.activity, this.activity.getResources().getString(R.string.target_info_cannot_dispatch),
                    this.activity.getResources().getString(R.string.target_info_cannot_dispatch_content)).show();
        }
    }
}
