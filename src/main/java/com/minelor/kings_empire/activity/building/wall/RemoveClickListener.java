/*
 * Asks before removing a built tower: builds a cancel/confirm prompt with the removal title and
 * question, stores it on the dialog so CancelRemoveClickListener can dismiss it, and sets the
 * dialog's removeClickListener as its confirm action.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.CustomDialog;

final class RemoveClickListener implements View.OnClickListener {
    final WallBuildDialog owner;

    RemoveClickListener(WallBuildDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View paramView) {
        owner.removeDialog = CustomDialog.createPromptWithCancelDialog(owner.context, owner.context.getResources().getString(R.string.tower_remove_tip_tile), owner.context.getResources().getString(R.string.tower_remove_question));
        owner.removeDialog.setConfirmListener(owner.removeClickListener);
        owner.removeDialog.show();
    }
}
