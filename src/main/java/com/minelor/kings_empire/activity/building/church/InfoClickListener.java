/*
 * Tapping a skill row's icon builds a new ItemHeaderDialog from the row's current skill and shows
 * it.
 */
package com.minelor.kings_empire.activity.building.church;

import android.view.View;

import com.minelor.kings_empire.activity.building.ItemHeaderDialog;

final class InfoClickListener implements View.OnClickListener
{
    final SkillItemView owner;

    InfoClickListener(SkillItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        ItemHeaderDialog.createFromSkill(this.owner.skill, this.owner.context).show();
    }
}
