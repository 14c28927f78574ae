/*
 * Posted by SkillItemView.onEvent on a skill_duration key; reruns refreshDuration on the UI
 * thread.
 */
package com.minelor.kings_empire.activity.building.church;

final class UpdateDurationRunnable implements Runnable
{
    final SkillItemView owner;

    UpdateDurationRunnable(SkillItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.refreshDuration();
    }
}
