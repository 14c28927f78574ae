/*
 * Runs when the cancel prompt is confirmed: it closes and forgets that prompt, then queues action
 * code 5 for the soldier's buff cityId with 0 as the amount.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class ConfirmCancelListener implements View.OnClickListener {

    final CancelConfirmListener parent;

    ConfirmCancelListener(CancelConfirmListener parent) {
        this.parent = parent;
    }

    public final void onClick(View v) {
        parent.owner.confirmDialog.dismiss();
        parent.owner.confirmDialog = null;
        ActionQueue.getInstance().add(
                5,
                parent.owner.soldier.getBuff().cityId,
                0L,
                parent.owner
        );
    }
}
