/*
 * Forwards each click to owner.cancelRecruit; SoldierItemView gives this listener to each
 * RecruitDialog it opens.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class CancelRecruitListener implements View.OnClickListener {

    final SoldierItemView owner;

    CancelRecruitListener(SoldierItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.cancelRecruit();
    }
}
