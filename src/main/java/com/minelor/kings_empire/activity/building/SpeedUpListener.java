/*
 * Handles a training speed-up click on a recruiting soldier row. With no gems it opens the
 * purchase dialog. Otherwise it shows the row's speed-up dialog, built from the soldier's
 * remaining duration, whose confirm action is CancelTrainListener.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.AppUtils;

final class SpeedUpListener implements View.OnClickListener {

    final SoldierItemView owner;

    SpeedUpListener(SoldierItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {

        // Zero or fewer gems opens the gem purchase dialog instead of the speed-up dialog.
        if (0L >= SessionState.getInstance().currentCity.resources.gemStock.count) {
            AppUtils.showBuyGemsDialog();
        } else {

            // The dialog is built only when missing, so its duration is taken at first creation;
            // CancelTrainListener nulls it after use, which forces a rebuild.
            if (owner.speedUpDialog == null) {
                owner.speedUpDialog = BuildingDialog.createSpeedUpDialog(
                        owner.context,
                        (int) owner.soldier.getDuration(),
                        owner.cancelTrainListener
                );

                owner.speedUpDialog.setTitleText(owner.context.getString(R.string.train_speed_up));
            }

            // The isShowing check stops a second tap from calling show() on a dialog that is
            // already visible.
            if (!owner.speedUpDialog.isShowing()) {
                owner.speedUpDialog.show();
            }
        }
    }
}
