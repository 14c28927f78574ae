/*
 * Clears the item's speed-up dialog reference whenever that dialog is dismissed, so
 * OpenDispatchClickListener builds a fresh one on the next tap.
 */
package com.minelor.kings_empire.activity.building;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	final OpenDispatchClickListener owner;
	
	DialogDismissListener(OpenDispatchClickListener owner)
	{
		this.owner = owner;
	}
	
	public final void onDismiss(DialogInterface dialog)
	{
		this.owner.item.upgradeDialog = null;
	}
}
