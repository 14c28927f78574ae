/*
 * Click handler for the attack button: it hides an open attack list, or slides the work list out
 * and queues the attack list, or opens the attack list. The ready flag lets only one slide run at
 * a time.
 */
package com.minelor.kings_empire.activity.events;

import android.view.View;

final class AttackClickListener
	implements View.OnClickListener
{
	AttackClickListener(EventsLayout owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0)
	{
		// ready is set back to true when an animation ends, so a click during a slide is ignored.
		if (owner.ready)
		{
			owner.ready = false;
			owner.attackList.clearAnimation();
			owner.workList.clearAnimation();
			if (owner.isAttackListShown())
			{
				// initiate hide
				owner.currentMode = ViewMode.VIEW_ATTACK;
				owner.attackList.startAnimation(owner.slideOutAnim);
			}
			else if (owner.isWorkListShown())
			{
				owner.currentMode = ViewMode.VIEW_WORK;
				owner.workList.startAnimation(owner.slideOutAnim);
				// pendingSwitch makes the slide-out listener show the attack list once the work
				// list has been removed.
				owner.pendingSwitch = true;
			}
			else
			{
				// initiate show
				owner.showAttackList();
				owner.attackList.startAnimation(owner.slideInAnim);
			}
		}
	}

	final EventsLayout owner;
}
