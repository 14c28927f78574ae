/*
 * Rebuilds the craftsman list when message 1 arrives: the container is emptied first so
 * showCraftsmen, given the ArrayList in msg.obj, does not add to old views; other message codes
 * are ignored.
 */
package com.minelor.kings_empire.activity.capital;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class CraftsmanHandler extends Handler
{
	final CraftesmanActivity activity;
	
	CraftsmanHandler(final CraftesmanActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 1:
			this.activity.container.removeAllViews();
			this.activity.showCraftsmen((ArrayList) msg.obj);
			break;
		}
	}
}
