/*
 * Opens a confirmation prompt when a soldier item's cancel button is clicked. The dialog is stored
 * in owner.confirmDialog so that ConfirmCancelListener, which reaches the owner through this
 * listener, can dismiss it and clear it.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.CustomDialog;

final class CancelConfirmListener implements View.OnClickListener {

    final SoldierItemView owner;

    CancelConfirmListener(SoldierItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {

        // Each click builds a new prompt whose body is the game config's cancelTrainMessage.
        // Confirmation is handled by ConfirmCancelListener.
        owner.confirmDialog = CustomDialog.createPromptWithCancelDialog(
                owner.context,
                owner.context.getResources().getString(R.string.tips),
                SessionState.getInstance().gameConfig.cancelTrainMessage
        );
        // The confirm listener must be set before show() so the first tap on confirm is already
        // handled.
        owner.confirmDialog.setConfirmListener(new ConfirmCancelListener(this));
        owner.confirmDialog.show();
    }
}
