/*
 * Clears the owner's dialogOpen flag whenever the recruit dialog closes, which allows
 * RecruitStartListener to open another.
 */
package com.minelor.kings_empire.activity.building;

import android.content.DialogInterface;

final class RecruitDialogDismissListener implements DialogInterface.OnDismissListener {

    final RecruitStartListener parent;

    RecruitDialogDismissListener(RecruitStartListener recruitStartListener) {
        parent = recruitStartListener;
    }

    public final void onDismiss(DialogInterface dialog) {
        parent.owner.dialogOpen = false;
    }
}
