/*
 * Handles a research speed-up click. With no gems it sends the player to the gem purchase dialog.
 * Otherwise it shows the owner's speed-up dialog, building it once from the skill's duration with
 * skipListener as its confirm action.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.AppUtils;

final class QueueSpeedUpListener implements View.OnClickListener {

    final AcademyItemView owner;

    QueueSpeedUpListener(AcademyItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {

        // Zero or fewer gems opens the gem purchase dialog instead of the speed-up dialog.
        if (0L >= SessionState.getInstance().currentCity.resources.gemStock.count)
            AppUtils.showBuyGemsDialog();
        else {
            // The dialog is reused while it exists, so its duration comes from when it was first
            // built; CancelQueueListener nulls it after use.
            if (owner.adapter == null) {

                owner.adapter = BuildingDialog.createSpeedUpDialog(
                        owner.context,
                        (int) owner.skill.duration,
                        owner.skipListener
                );

                owner.adapter.setTitleText(owner.context.getString(R.string.research_speed_up));
            }
            owner.adapter.show();
        }
    }
}
