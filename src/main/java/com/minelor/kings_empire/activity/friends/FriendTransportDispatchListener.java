/*
 * Confirm handler for a dispatch to the target village. With soldiers selected, it shows the
 * spinner, hides the confirm button and queues the dispatch with the activity as callback.
 * Otherwise it shows the cannot-dispatch prompt.
 */
package com.minelor.kings_empire.activity.friends;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.CustomDialog;

final class FriendTransportDispatchListener implements View.OnClickListener {
    final FriendTransportActivity activity;

    FriendTransportDispatchListener(final FriendTransportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (FriendTransportActivity.hasSelectedSoldiers(this.activity)) {
            this.activity.loadingView.show();
            // Hiding the button until the queue responds stops a second tap from queuing the
            // dispatch twice.
            this.activity.confirmButton.setVisibility(View.INVISIBLE);
            ActionQueue.getInstance().add(this.activity.targetVillage, this.activity.targetCity.cityId, this.activity);
        } else {
            CustomDialog.createPromptDialog(this.activity, this.activity.getResources().getString(R.string.target_info_cannot_dispatch),
                    this.activity.getResources().getString(R.string.target_info_cannot_dispatch_content)).show();
        }
    }
}
