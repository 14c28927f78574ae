/*
 * Moves the gem field's cursor to the end of its trimmed text on each tap, so typed digits go
 * after the shown count.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class GemEditClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View v)
    {
        dialog.gemEdit.setSelection(dialog.gemEdit.getText().toString().trim().length());
    }

    final BuildingDialog dialog;
    GemEditClickListener(BuildingDialog buildingdialog)
    {
        dialog = buildingdialog;
    }
}
