/*
 * Click handler that dismisses the dialog passed as its second argument; the build dialog's cancel
 * button passes the same dialog for both arguments.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class BuildingDialogDismissListener
    implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    private final BuildingDialog dialog;
    final BuildingDialog buildingDialog;
    BuildingDialogDismissListener(BuildingDialog enclosingDialog, BuildingDialog dialog)
    {
        buildingDialog = enclosingDialog;
        this.dialog = dialog;
    }
            }
