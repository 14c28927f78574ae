/*
 * Builds and shows an ItemHeaderDialog from the owner's skill on every click, without keeping a
 * reference to it.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class ShowSoldierDetailListener implements View.OnClickListener {

    final AcademyItemView owner;

    ShowSoldierDetailListener(AcademyItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        ItemHeaderDialog.createFromSkill(owner.skill, owner.context).show();
    }
}
