/*
 * Opens a RecruitDialog for the owner's soldier on click, unless one is already open. Confirming
 * in that dialog calls owner.cancelRecruit through owner.cancelRecruitListener.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class RecruitStartListener implements View.OnClickListener {

    final SoldierItemView owner;

    RecruitStartListener(SoldierItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {

        // dialogOpen blocks a second recruit dialog until RecruitDialogDismissListener clears it on
        // dismissal.
        if (!owner.dialogOpen) {
            owner.dialogOpen = true;
            owner.recruitDialog = new RecruitDialog(owner.context, owner.soldier, owner.cancelRecruitListener);
            // The dismiss listener is attached before show(), so the flag set just above is
            // cleared however the dialog closes.
            owner.recruitDialog.setOnDismissListener(new RecruitDialogDismissListener(this));
            owner.recruitDialog.show();
        }
    }
}
