/*
 * Click handler for the speed-up dialog's cancel button that dismisses the dialog passed as its
 * second argument; the factory passes the same dialog twice.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class SpeedDialogDismissListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }

    private final BuildingDialog dialog;
    final BuildingDialog speedDialog;
    SpeedDialogDismissListener(BuildingDialog building, BuildingDialog dialog)
    {
        speedDialog = building;
        this.dialog = dialog;
    }
            }
