/*
 * Posted by SkillItemView.onEvent on a consume_message key; reruns refreshConsumes on the UI
 * thread.
 */
package com.minelor.kings_empire.activity.building.church;

final class UpdateConsumeRunnable implements Runnable
{
    final SkillItemView owner;

    UpdateConsumeRunnable(SkillItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.refreshConsumes();
    }
}
