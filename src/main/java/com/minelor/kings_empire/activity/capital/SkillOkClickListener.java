/*
 * Dismisses the SkillDialog, then queues an action with the bound skill's gold cost, its id, -1
 * and the dialog itself.
 */
package com.minelor.kings_empire.activity.capital;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class SkillOkClickListener implements android.view.View.OnClickListener {
    final SkillDialog owner;

    SkillOkClickListener(SkillDialog skilldialog) {
        owner = skilldialog;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
        // Reads craftsmanSkill, so bindSkill must have been called before this click.
        ActionQueue.getInstance().add(owner.craftsmanSkill.cost.getGold()
        , owner.craftsmanSkill.id, -1, owner);
    }
}
