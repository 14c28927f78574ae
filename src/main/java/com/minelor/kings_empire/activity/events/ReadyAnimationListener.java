/*
 * Callback for the slide-in animation: when it ends, it sets the layout's ready flag so the list
 * buttons accept clicks again.
 */
package com.minelor.kings_empire.activity.events;

import android.view.animation.Animation;

final class ReadyAnimationListener
	implements Animation.AnimationListener
{
	ReadyAnimationListener(EventsLayout owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation arg0)
	{
		this.owner.ready = true;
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
