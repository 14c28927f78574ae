/*
 * Handles a click that queues action code 4 for the owner's skill. It sends the gem amount read
 * from the open speed-up dialog and names the owner as the callback. It then drops that dialog so
 * the next speed-up click builds a fresh one.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class CancelQueueListener implements View.OnClickListener {

    final AcademyItemView owner;

    CancelQueueListener(AcademyItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.loadingView.show();
        owner.researchButton.setVisibility(View.GONE);
        // getGemAmount is read here, before the dismiss and null below, because it needs the
        // adapter to be present.
        ActionQueue.getInstance().add(
                4,
                owner.skill.cityId,
                owner.adapter.getGemAmount(),
                owner
        );
        owner.adapter.dismiss();
        owner.adapter = null;
    }
}
