package com.minelor.kings_empire.activity.capital;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * Applies a downloaded icon to its SoldierView on the handler's thread: message code 1 carries the
 * Drawable in obj, and other codes are ignored.
 */
final class SoldierViewHandler extends Handler
{
	final SoldierView soldierView;
	
	SoldierViewHandler(final SoldierView soldierView)
	{
		this.soldierView = soldierView;
	}
	
	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 1:
			this.soldierView.iconView.setBackgroundDrawable((Drawable)msg.obj);
			break;
		}
	}
}
