/*
 * Dismisses the SoldierInfoDialog it was built with; that dialog attaches it to its close button.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {

    final SoldierInfoDialog dialog;

    DialogCloseListener(SoldierInfoDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
