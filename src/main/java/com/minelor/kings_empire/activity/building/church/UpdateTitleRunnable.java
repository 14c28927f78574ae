/*
 * Posted by SkillItemView.onEvent on a skill_effective key; copies the skill's effective text into
 * the function label on the UI thread.
 */
package com.minelor.kings_empire.activity.building.church;

final class UpdateTitleRunnable implements Runnable
{
    final SkillItemView owner;

    UpdateTitleRunnable(SkillItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.functionText.setText(this.owner.skill.effective);
    }
}
