/*
 * Handles a tap on an event row by setting that row's background colour to fully transparent, and
 * does nothing else.
 */
package com.minelor.kings_empire.activity.events;

import android.view.View;

final class BackgroundResetListener
	implements View.OnClickListener
{
	BackgroundResetListener(EventItemView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0)
	{
		owner.setBackgroundColor(android.graphics.Color.TRANSPARENT);
	}

	final EventItemView owner;
}
