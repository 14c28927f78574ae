/*
 * Handler that maps message codes to UI work on the main game activity: relayout, showing and
 * hiding the region menu, clearing the tile menu, refreshing the connection and bottom bar chat or
 * item animation. Codes 1 and 19 are dropped, and unknown codes go to the base Handler.
 */
package com.minelor.kings_empire.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.utils.AppUtils;

final class MessageHandler extends Handler
{
	final MainGameActivity activity;

	MessageHandler(MainGameActivity mainGameActivity)
	{
		// The no-argument Handler constructor binds to the looper of the creating thread, so every
		// message is handled on that thread.
		super();
		this.activity = mainGameActivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			default:
				super.handleMessage(message);
				return;
			case 24:
				this.activity.refreshLayout();
				return;
			case 18:
			{
				// Only a null payload shows a message, and that message is empty; a non-null obj
				// is ignored.
				if (message.obj == null)
					this.activity.showMessage("");
				return;
			}
			case 21:
			{
				// A null tile hides the region menu, otherwise it is shown for the tile
				MapTile tile = (MapTile) message.obj;
				if (tile == null)
				{
					Animation outAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.region_menu_out_anim);
					outAnimation.setAnimationListener(new MenuAnimationListener(this));
					this.activity.regionMenu.startAnimation(outAnimation);
					return;
				}
				// If a RegionTileMenuView is already a child of the container, the menu is not
				// added or animated again; only its tile changes.
				boolean tileMenuOpen = false;
				for (int i = 0; i < activity.container.getChildCount(); i++)
				{
					if ((activity.container.getChildAt(i) instanceof RegionTileMenuView))
					{
						tileMenuOpen = true;
						break;
					}
				}
				if (!tileMenuOpen)
				{
					Animation inAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.region_menu_in_anim);
					this.activity.container.addView(this.activity.regionMenu);
					this.activity.regionMenu.startAnimation(inAnimation);
				}
				this.activity.regionMenu.setTile(tile);
				return;
			}
			case 2:
				// The refresh goes through the static activity instance, and only once AppUtils
				// reports that all requests are done.
				if ((AppUtils.allRequestsDone()) && (MainGameActivity.instance != null))
					MainGameActivity.instance.refreshConnection();
				return;
			case 22:
				activity.clearTileMenu();
				return;
			case 1:
			case 19:
				return;
			case 23:
				// Unlike case 20, this case checks for a missing bottom bar first.
				if (this.activity.bottomBar != null)
					this.activity.bottomBar.showChatButton();
				return;
			case 20:
				activity.bottomBar.startItemAnimation();
		}
	}
}
