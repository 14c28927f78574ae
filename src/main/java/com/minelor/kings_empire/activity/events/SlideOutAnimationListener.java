/*
 * Completes a slide-out: it removes the list that was hidden, then either lets clicks through
 * again or, if a switch is pending, slides the other list in.
 */
package com.minelor.kings_empire.activity.events;

import android.view.animation.Animation;

final class SlideOutAnimationListener
	implements Animation.AnimationListener
{
	SlideOutAnimationListener(EventsLayout owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation arg0)
	{
		switch (owner.currentMode)
		{
		case VIEW_ATTACK:
			owner.removeView(owner.attackList);
			break;
		// Closing the work list lets the attack button return to its upper position.
		case VIEW_WORK:
			owner.raiseAttackButton();
			owner.removeView(owner.workList);
			break;
		default:
			break;
		}
		// When a switch follows, ready stays false until the slide-in's ReadyAnimationListener
		// sets it.
		if (!owner.pendingSwitch)
		{
			owner.ready = true;
		}
		else
		{
			if (owner.pendingSwitch)
			{
				if (owner.currentMode == ViewMode.VIEW_ATTACK)
				{
					// show work list
					owner.showWorkList();
					owner.workList.startAnimation(owner.slideInAnim);
					// The attack button moves down to make room for the work list opening above
					// it.
					owner.lowerAttackButton();
				}
				else if (owner.currentMode == ViewMode.VIEW_WORK)
				{
					// show attack list
					owner.showAttackList();
					owner.attackList.startAnimation(owner.slideInAnim);
					// no positioning is necessary
				}
				// reset mode
				owner.pendingSwitch = false;
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation arg0)
	{
	}

	@Override
	public final void onAnimationStart(Animation arg0)
	{
	}

	final EventsLayout owner;
}
