/*
 * Click handler for the work button, the mirror of the attack button: it hides an open work list,
 * or slides the attack list out and queues the work list, or opens the work list.
 */
package com.minelor.kings_empire.activity.events;

import android.view.View;

final class WorkClickListener
	implements View.OnClickListener
{
	WorkClickListener(EventsLayout owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0)
	{
		if (owner.ready)
		{
			owner.ready = false;
			owner.attackList.clearAnimation();
			owner.workList.clearAnimation();
			if (owner.isWorkListShown())
			{
				// initiate hide
				owner.currentMode = ViewMode.VIEW_WORK;
				owner.workList.startAnimation(owner.slideOutAnim);
			}
			else if (owner.isAttackListShown())
			{
				owner.currentMode = ViewMode.VIEW_ATTACK;
				owner.attackList.startAnimation(owner.slideOutAnim);
				// The slide-out listener then shows the work list and lowers the attack button.
				owner.pendingSwitch = true;
			}
			else
			{
				// initiate show
				owner.lowerAttackButton();
				owner.showWorkList();
				owner.workList.startAnimation(owner.slideInAnim);
			}
		}
	}

	final EventsLayout owner;
}
