/*
 * Handles a click that queues action code 4 for the owner's soldier training. It uses the event id
 * found in the current city's events and the gem amount from the open speed-up dialog. It then
 * dismisses and drops that dialog.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.b.constant.SkillCategory;
import com.minelor.kings_empire.network.ActionQueue;

import java.util.ArrayList;

final class CancelTrainListener implements View.OnClickListener {

    final SoldierItemView owner;

    CancelTrainListener(SoldierItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {

        owner.loadingView.show();
        owner.recruitButton.setVisibility(View.GONE);

        long eventId = -1;

        // Stops at the first task with the soldier's cityType and the train event type. If nothing
        // matches, eventId stays -1 and -1 is what gets queued.
        for (Task task : (ArrayList<Task>) SessionState.getInstance().currentCity.events) {
            if (task.cityType == owner.soldier.cityType && task.eventType == SkillCategory.train) {
                eventId = task.cityId;
                break;
            }
        }

        ActionQueue.getInstance().add(
                4,
                eventId,
                owner.speedUpDialog.getGemAmount(),
                owner
        );
        // The gem amount has already been read, so the dialog can go; nulling it makes
        // SpeedUpListener build a new one next time.
        owner.speedUpDialog.dismiss();
        owner.speedUpDialog = null;
    }
}
